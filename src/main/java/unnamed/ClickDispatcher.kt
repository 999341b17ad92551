/*
 * Routes a view click to one handler chosen by kind, casting target and data to the types that
 * branch needs. Branches 1 and 3 act for an ArticleOptionsBottomSheet. Branch 4 starts or resumes
 * playback of a track list from an ElementsListFragment. Branches 6 to 9 pass a settings row with
 * the adapter's store to TaggedWrapper.handleSettingsEvent. Branches 5 and 11 hand an item's
 * payload to a callback.
 */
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
 * view is clicked.
 * Kind 1 is the card options sheet's read row, kind 2 stands in ClickDispatcherArticleOptions, out of
 * the build; kind 3 is the card options sheet's listen row; kind 4 is the list's playlist toggle.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind not listed below, including 2 and negative values, falls into the last branch
        // and casts to that branch's types.
        when (kind) {
            0 -> DebugBottomSheet.M(
                target as Context,
                data as DebugBottomSheet,
                view
            )
            1 -> {
                val fragment = target as ArticleOptionsBottomSheet
                val article = (data as OpenArticleOption).article
                val editionState = fragment.edition
                val frontId = article.frontId
                // Without a front id nothing opens and an error toast shows; the sheet is still
                // dismissed at the end of the branch.
                if (frontId == null) {
                    Toast.makeText(fragment.requireContext(), R.string.error_retrieving_article, 0).show()
                } else {
                    val audioEnabled = fragment.isAudioEnabled.value as Boolean
                    val manager = fragment.selectionManager
                    // The id list comes from the alternate selection when audio is on and from the
                    // default one otherwise, both keyed by the current edition's date. A null
                    // audio flag or edition value throws on the cast.
                    val list = if (audioEnabled) {
                        manager.alternateSelection.getArticleIds((editionState.value as Edition).date)
                    } else {
                        manager.defaultSelection.getArticleIds((editionState.value as Edition).date)
                    }
                    val navigator = fragment.navigationController
                    val info = NavigationInfo(MenuSelectionSource.INSTANCE.sourceName, null, 5)
                    (navigator as ExternalNavigator).openArticle(frontId, list, info)
                }
                fragment.dismiss()
            }
            3 -> {
                val fragment = target as ArticleOptionsBottomSheet
                val option = data as ListenArticleOption
                val track = option.track
                val playlist = option.playlist
                val activity = fragment.activity
                // Nothing happens, and the sheet stays open, unless the host activity is an
                // AnalyticsActivity.
                if (activity != null) {
                    if (activity is AnalyticsActivity) {
                        val audioUrl = track.audioUrl
                        // A missing or empty audio URL dismisses the sheet and opens the
                        // subscription screen. A track that has a URL but is not playable only
                        // shows a toast and keeps the sheet open.
                        if (audioUrl == null || audioUrl.length == 0) {
                            fragment.dismiss()
                            val info = NavigationInfo(MenuSelectionSource.INSTANCE.sourceName, null, 5)
                            val navigator = fragment.navigationController
                            (navigator as ExternalNavigator).openSubscription(activity, info, null, false)
                        } else if (track.isPlayable()) {
                            fragment.dismiss()
                            // Playback starts at the track's index in the playlist, matched by id:
                            // ids [a, b, c] with track b give 1, and a track absent from the list
                            // starts at 0.
                            val position = playlist.indexOfFirst { it.id == track.id }.takeIf { it >= 0 } ?: 0
                            activity.playTracks(playlist, position, MenuSelectionSource.INSTANCE)
                        } else {
                            Toast.makeText(fragment.requireContext(), "L’écoute de cet article est bientôt disponible", 0).show()
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as ElementsListFragment
                val tracks = data as List<AudioTrack>
                val mainActivity = fragment.audioPlayerServiceProvider
                val connection = mainActivity.playbackState
                // The branch does nothing while playbackState is null, while the host is not an
                // AnalyticsActivity, or when the list is empty.
                if (connection != null) {
                    val service = connection.getService()
                    val hostActivity = fragment.activity
                    if (hostActivity is AnalyticsActivity && tracks.isNotEmpty()) {
                        // If the list is already the service's playlist, a completed player
                        // replays and any other state resumes; no new queue is started.
                        if (service.isSamePlaylist(tracks)) {
                            val source = fragment.defaultAnalyticsSource
                            if (service.player.isCompleted()) {
                                service.replayTrack(source)
                            } else {
                                service.resumeWithFocus(source)
                            }
                        } else if (tracks.count { it.isPlayable() } > 0) {
                            // Playback starts at the first playable track, so for [not playable,
                            // playable, playable] the position is 1.
                            val position = tracks.indexOfFirst { it.isPlayable() }.takeIf { it >= 0 }
                            if (position != null) {
                                hostActivity.playTracks(tracks, position, fragment.defaultAnalyticsSource)
                            }
                        } else if (tracks.count { it.audioUrl.isNullOrEmpty() } > 0) {
                            val title = fragment.getString(R.string.playlist_dialog_listen_my_selection)
                            val message = fragment.getString(R.string.playlist_dialog_no_free_track)
                            val dialog = PlaylistDialogFragment()
                            val bundle = Bundle()
                            bundle.putString("title_key", title)
                            bundle.putString("message_key", message)
                            bundle.putSerializable("dialog_theme", DarkTheme.DEFAULT)
                            dialog.arguments = bundle
                            // ElementsListLazyInitializer, built with the fragment and 2, handles
                            // the dialog's actions.
                            dialog.actionListener = ElementsListLazyInitializer(fragment, 2)
                            val childFragmentManager = fragment.childFragmentManager
                            val transaction = childFragmentManager.beginTransaction()
                            transaction.add(dialog, "PlaylistDialogFragment")
                            // commitAllowingStateLoss lets the add go through even after the
                            // fragment's state was saved, and then the dialog is not restored with
                            // that state.
                            transaction.commitAllowingStateLoss()
                        } else {
                            Toast.makeText(fragment.requireContext(), "L’écoute de cet article est bientôt disponible", 0).show()
                        }
                    }
                }
            }
            5 -> (target as ItemClickCallback).invoke((data as ClickableItem).payload)
            6 -> {
                // Kinds 6 to 9 differ only in the item type they cast to; each passes its item
                // with the adapter's store to the same handler.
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
                // The presentation view's own click runs before the handler receives action 1.
                val handler = target as PresentationActionHandler
                (data as io.purchasely.views.presentation.a).onClick(view)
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
