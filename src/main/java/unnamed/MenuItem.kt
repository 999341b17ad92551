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
typealias MenuDivider = DividerItem
typealias MenuFooter = FooterItem
