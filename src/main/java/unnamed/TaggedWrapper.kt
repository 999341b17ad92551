package unnamed

import android.net.Uri

/**
 * A value handed to a list adapter together with the [kind] of screen it is: 11 is the settings
 * menu ([value] is its SettingsFragment), whose rows report their taps here; 22 is the request
 * interceptor of the subscription page ([value] is its SubscriptionSettingsFragment).
 */
open class TaggedWrapper(@JvmField val kind: Int, @JvmField val value: Any) : SettingsWebView.RequestInterceptor {

    /**
     * Kind 22: the page's app links (no web address) go to the app, as the page's "core.routeURL"
     * does; web links load in the page.
     */
    override fun intercept(url: String): Boolean {
        if (Uri.parse(url).scheme?.lowercase() in setOf("http", "https")) {
            return false
        }
        DelegatingHandler(25, value as SubscriptionSettingsFragment).openUrl(url)
        return true
    }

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
