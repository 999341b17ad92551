package unnamed

import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/** SelectionFragment's names for the classes that do their jobs under other names. */
typealias SelectionClickListener = SwipeCardButtonListener

typealias IndexedAccessibilityDelegate = ToolbarTitleAccessibilityDelegate

typealias ErrorTypeState = ErrorType

/** The buttons of the subscription card shown in place of the cards. */
typealias SurveyManager = SelectionSubscriptionCallback

typealias SelectionLiveDataHandler = StateObserver

typealias ArticleEvent = SelectionAnalyticsEvent

/** The download of the edition: started, at a percentage, ended (StateObserver kind 1). */
fun LoadingEvent(): ProgressEvent = ProgressStart

fun ProgressEvent(progress: Int): ProgressEvent = ProgressUpdate(progress)

typealias SuccessEvent = ProgressEnd

/** What the selection's events are told of the edition (its date through current()). */
val EditionViewModel2.analyticsParams: Edition
    get() = edition

fun AnalyticsTracker.trackEvent(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)

/** Back to the screen shown before (the sort button). */
fun ExternalNavigator.navigateBack() = close()

fun ExternalNavigator.openEditionList(navigationInfo: NavigationInfo) = openKiosk(navigationInfo)

fun ExternalNavigator.openAccount(navigationInfo: NavigationInfo) = openSettings(navigationInfo)

/** A request that comes from the screen named [analyticsSource], without a deeplink. */
fun NavigationInfo(analyticsSource: String?, clearMode: NavigationClearMode? = null): NavigationInfo =
    NavigationInfo(null, analyticsSource, clearMode)

fun DebugSettingsUtils.hasAccountAlert(userInfo: UserInfo, debugSettingsService: DebugSettingsService): Boolean =
    needsAccountAlert(userInfo, debugSettingsService)

/**
 * Reads SelectionFragment's arguments for its lazy values: kind 0 the edition, kind 1 whether the
 * expiration date is skipped.
 */
class SelectionArgumentReader(val fragment: SelectionFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (kind == 0) {
            fragment.requireArguments().getParcelable<Edition>("extra_edition")
        } else {
            fragment.requireArguments().getBoolean("selection_fragment.skip_expiration_date", false)
        }
}
