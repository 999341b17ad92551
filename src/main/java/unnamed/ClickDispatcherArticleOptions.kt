package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.torralio.morning.R
import com.torralio.morning.analytics.MenuSelectionSource
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.navigation.NavigationInfo
import io.purchasely.views.debug.DebugBottomSheet

/**
 * Kinds 1 and 2 of the merged ClickDispatcher: the article options sheet (open, share). No click site in
 * the sources builds these kinds, and their sheet and options are not in the sources: kept here, out of the build,
 * as they were. Kind 3 (listen) is built in ClickDispatcher, for the card options sheet; kind 4 (the full list's
 * playlist toggle) is ClickListener.
 */
class ClickDispatcherArticleOptions(
    val kind: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val fragment = target as ArticleOptionsBottomSheet
                val article = (data as OpenArticleOption).article
                val editionState = fragment.edition
                val frontId = article.frontId
                // Without a front id the article cannot be opened, so a toast is shown. The sheet
                // is still dismissed below on both paths.
                if (frontId == null) {
                    Toast.makeText(fragment.requireContext(), R.string.error_retrieving_article, 0).show()
                } else {
                    val audioEnabled = fragment.isAudioEnabled.value as Boolean
                    val manager = fragment.selectionManager
                    // The article id list comes from the alternate selection when audio is enabled
                    // and from the default selection otherwise, both keyed by the current
                    // edition's date. Both LiveData-style values must be non-null here, or the
                    // casts throw.
                    val list = if (audioEnabled) {
                        manager.alternateSelection.getArticleIds((editionState.value as Edition).date)
                    } else {
                        manager.defaultSelection.getArticleIds((editionState.value as Edition).date)
                    }
                    val navigator = fragment.navigationController
                    val info = NavigationInfo(analyticsSource = MenuSelectionSource.name)
                    (navigator as ExternalNavigator).openArticle(frontId, list, info)
                }
                fragment.dismiss()
            }
            2 -> {
                val fragment = target as ArticleOptionsBottomSheet
                val article = (data as ShareArticleOption).article
                val viewModel = fragment.viewModel
                val source = MenuSelectionSource
                // The event is sent only when the source is non-null and tracking is enabled, and
                // prepareTracking runs before the send.
                if (source != null) {
                    val event = AnalyticsEventNameProvider(25)
                    if (viewModel.isTrackingEnabled()) {
                        viewModel.prepareTracking()
                        (viewModel.analytics as AnalyticsDispatcher).track(event, source)
                    }
                }
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", article.shareUrl)
                intent.putExtra("android.intent.extra.SUBJECT", article.title)
                intent.type = "text/plain"
                val context = fragment.context
                // A detached fragment has no context, and the share is then dropped without any
                // message.
                if (context != null) {
                    BundleUtils.startActivitySafely(context, intent, null, 6)
                }
            }
        }
    }
}
