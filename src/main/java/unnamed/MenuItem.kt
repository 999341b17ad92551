package unnamed

/*
 * The settings menu view model names the rows of the settings list by these names; they are the
 * rows SettingsAdapter shows.
 */
typealias MenuItem = SettingsItem
typealias MenuHeader = HeaderItem
typealias MenuAction = SettingsRowItem
typealias MenuInfoItem = DescriptionItem
typealias MenuAccount = SubscriberAlertItem
typealias MenuLink = LinkItem
/** The banner of a subscriber whose subscription is linked to no account. */
typealias MenuSpacer = SubscriberItem
typealias MenuDivider = DividerItem
typealias MenuFooter = FooterItem
