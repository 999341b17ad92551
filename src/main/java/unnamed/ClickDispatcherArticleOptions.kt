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
 * Kind 2 of the merged ClickDispatcher: the article options sheet's share row. No click site in the sources
 * builds this kind (the card options sheet has no share row, and ShareArticleOption is not in the sources): kept
 * here, out of the build, as it was. Kinds 1 (read) and 3 (listen) are built in ClickDispatcher, for the card
 * options sheet; kind 4 (the full list's playlist toggle) is ClickListener.
 */
class ClickDispatcherArticleOptions(
    val kind: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val fragment = target as ArticleOptionsBottomSheet
                val article = (data as ShareArticleOption).article
                val viewModel = fragment.viewModel
                val source = MenuSelectionSource.INSTANCE
                // The event is sent only when the source is non-null and tracking is enabled, and
                // prepareTracking runs before the send.
                if (source != null) {
                    val event = AnalyticsEventNameProvider(25)
                    if (viewModel.isTrackingEnabled()) {
                        viewModel.prepareTracking()
                        (viewModel.analytics as AnalyticsDispatcher).send(event, source)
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
