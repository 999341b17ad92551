package unnamed

/*
 * The names TaggedPayload (the selection's swipe views, kind 8) gives the classes it works with.
 */

/** The selection screen, whose swipe cards the payload resets. */
typealias SwipeCardsFragment = SelectionFragment

/** Posted once the swipe views are back: the selection's count and undo state are sent again. */
typealias TaggedRunnable = UpdateRunnable
