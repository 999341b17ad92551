package unnamed

import android.content.Context
import com.torralio.morning.R

/**
 * What the settings menu is built from, and the rows every menu shares: alerts on top, the
 * subscription rows for users who are not subscribers, and the app settings with the pages of the
 * configuration's application.urls.
 */
class SettingsMenuData(
    val context: Context,
    val userInfoService: UserInfoService,
    val settingsConfiguration: SettingsConfiguration,
    val stringConfiguration: SettingsStringConfiguration,
    val storageService: StorageService,
    val userSettingsService: UserSettingsService,
    val appConfigService: AppConfigService
) {

    /** Subscribers whose offer can be changed. */
    val offerSettings = OfferSettings()

    inner class OfferSettings {
        /** Entries of configuration `subscription.offer_change_product_codes`; null when none. */
        fun offerChangeEmails(): Collection<String>? =
            appConfigService.getConf().subscription?.offerChangeProductCodes
    }

    /** Rows above the account section; the menu has none of its own. */
    fun addHeaderItems(items: MutableList<MenuItem>) {
    }

    /** The app settings section. */
    fun addSettingsItems(items: MutableList<MenuItem>, configuration: SettingsConfiguration) {
        addSectionSpacing(items)
        items.add(MenuHeader("Paramètres"))
        items.add(MenuAction("Notifications", target = MenuTarget.NOTIFICATION))
        items.add(MenuAction("Thème de l’application", target = MenuTarget.APP_THEME))
        items.add(MenuAction("Taille du texte", target = MenuTarget.TEXT_SIZE))
        addSectionSpacing(items)
        items.add(MenuHeader("Informations"))
        items.add(MenuAction("Conditions et mentions légales", target = MenuTarget.CONDITIONS))
        items.add(MenuAction("Gérer mes cookies", target = MenuTarget.CONSENT))
        // The help and contact rows show when the configuration's application.urls has their page.
        val urls = appConfigService.getConf().application?.urls
        if (!urls?.faq.isNullOrBlank()) items.add(MenuAction("Aide (FAQ)", target = MenuTarget.FAQ))
        if (!urls?.personalDataContact.isNullOrBlank()) {
            items.add(MenuAction("Contact données personnelles", target = MenuTarget.CONTACT))
        }
    }

    companion object {
        /** The subscription section of a user who is not a subscriber. */
        fun addSubscriptionItems(items: MutableList<MenuItem>) {
            addSectionSpacing(items)
            items.add(MenuHeader("Abonnement"))
            items.add(MenuAction("S’abonner", R.attr.menuSubscribeDrawable, MenuTarget.SUBSCRIPTION))
            items.add(MenuAction("Restaurer mes achats", target = MenuTarget.RESTORE_PURCHASE))
        }

        /** A divider between two sections. */
        fun addSectionSpacing(items: MutableList<MenuItem>) {
            items.add(MenuDivider)
        }
    }
}

/** The menu data as the settings screen builds it. */
typealias SettingsMenuDataSource = SettingsMenuData
