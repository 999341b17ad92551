package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torralio.morning.refonte.feature.main.MainActivity
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.data.Route

/** The names ViewClickDispatcher gives the screens' members it calls. */

/** The source of the screen shown in the main activity. */
val MainActivity.analyticsSource: AnalyticsSource?
    get() = currentAnalyticsSource

/** The route controller the navigator shows its screens and dialogs with. */
val ExternalNavigator.routes: RouteController
    get() = lifecycleTracker

object NavigationRoutes {
    /** Shows [route] with [router]. */
    fun emit(router: RouteController, route: Route) = router.navigate(route, null)
}

/** The loading screen's retry button: the editions are asked for again. */
fun EditionViewModel.retry() = refreshEdition()

/** The share configuration of the card. */
val ShareItemView.analytics: SharingConfiguration?
    get() = share

/**
 * [BundleUtils.startActivitySafely] as called with the decompiler's default-arguments [mask]: the
 * arguments it names (4 the options) are left to their default.
 */
fun BundleUtils.startActivitySafely(context: Context, intent: Intent, options: Bundle?, mask: Int): Boolean =
    startActivitySafely(context, intent, if (mask and 4 != 0) null else options)
