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
 * One listener serves many click sites. The kind value chooses the branch and fixes the runtime
 * types expected for target and data, so a mismatched pair throws ClassCastException only when the
 * view is clicked. Kinds 1 to 3 stand in ClickDispatcherArticleOptions, out of the build; kind 4 is ClickListener.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> DebugBottomSheet.M(
                target as Context,
                data as DebugBottomSheet,
                view
            )
            5 -> (target as ItemClickCallback).invoke((data as ClickableItem).payload)
            6 -> {
                // Kinds 6 to 9 differ only in the item type cast here. Each forwards the item to
                // the same handler with the adapter's store.
                val adapter = target as SettingsAdapter
                val item = data as AlertItem
                TaggedWrapper.handleSettingsEvent(adapter.store, item)
            }
            7 -> {
                val adapter = target as SettingsAdapter
                val item = data as SettingsRowItem
                TaggedWrapper.handleSettingsEvent(adapter.store, item)
            }
            8 -> {
                val adapter = target as SettingsAdapter
                val item = data as DescriptionItem
                TaggedWrapper.handleSettingsEvent(adapter.store, item)
            }
            9 -> {
                val adapter = target as SettingsAdapter
                val item = data as LogoutItem
                TaggedWrapper.handleSettingsEvent(adapter.store, item)
            }
            10 -> {
                val handler = target as PresentationActionHandler
                (data as io.purchasely.views.presentation.a).onClick(view)
                // The presentation's own click runs first, then the handler receives action 1.
                handler.onAction(1)
            }
            11 -> (target as OptionClickCallback).invoke((data as ClickableOption).payload)
            else -> com.batch.android.m0.a.c(
                target as com.batch.android.m0.a,
                data as com.batch.android.g0.c.a,
                view
            )
        }
    }
}
