package unnamed

/**
 * A value handed to a list adapter together with the [kind] of screen it is: 11 is the settings
 * menu ([value] is its SettingsFragment), whose rows report their taps here.
 */
class TaggedWrapper(@JvmField val kind: Int, @JvmField val value: Any) {

    companion object {
        /**
         * A settings row was tapped: a link row opens its page, a row with a target asks the
         * screen to open it, the logout row signs the user out.
         */
        @JvmStatic
        fun handleSettingsEvent(store: TaggedWrapper, item: SettingsItem) {
            val fragment = store.value as SettingsFragment
            when (item) {
                is LinkItem -> (fragment.settingsSchemeService as AppSettingsSchemeService)
                    .openUrl(fragment.activity, null, item.link)
                is SettingsRowItem -> item.target?.let { fragment.viewModel.sectionEvents.value = it }
                is DescriptionItem -> fragment.viewModel.sectionEvents.value = item.target
                is LogoutItem -> fragment.viewModel.userAuthService.logout()
                else -> Unit
            }
        }
    }
}
