package unnamed

/** The action of a player modal's popup button (ViewClickDispatcher kinds 14 and 15): ReportClickListener. */
typealias PopupAction = () -> Unit
