package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.ExoPlayer
import com.torralio.morning.R
import fr.torralio.audio_player.service.AudioPlayerService
import fr.torralio.foundation.analytics.source.AnalyticsSource

/*
 * What ClickDispatcher's kind 4 (the elements list's playlist toggle) names on the list, the
 * player service and the player, and the dialog it shows when no track of the selection is free.
 */

/** The list's host, which gives the bound player service (the list is only hosted by MainActivity). */
internal val ElementsListFragment.audioPlayerServiceProvider: AudioPlayerServiceProvider
    get() = requireActivity() as AudioPlayerServiceProvider

/** The bound service's player controller. */
fun AudioPlayerService.getService(): AudioPlayerController = player

/** Whether the player is playing: the toggle then pauses the playlist, else it resumes it. */
fun ExoPlayer.isCompleted(): Boolean = isPlaying

/** Resumes the playlist with the audio focus (play). */
fun AudioPlayerController.resumeWithFocus(source: AnalyticsSource) = play(source)

/** The dark style, as a dialog's arguments carry it ("dialog_theme"). */
val DarkTheme.DEFAULT: String
    get() = "dark"

/**
 * The list's deferred actions, kept by a dialog until the user picks its action. Kind 2: the
 * no-free-track dialog's action, the subscription offer (as the card sheet's listen row for a
 * track without audio).
 */
internal class ElementsListLazyInitializer(
    private val fragment: ElementsListFragment,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.openSubscription()
    }
}

/**
 * A dialog of the playlist: its title and message come from the arguments ("title_key",
 * "message_key"), its style from "dialog_theme" (dark for [DarkTheme.DEFAULT]); its action button
 * runs [actionListener], the other one closes it.
 */
class PlaylistDialogFragment : DialogFragment() {

    var actionListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        @Suppress("DEPRECATION")
        val dark = arguments.getSerializable("dialog_theme") == DarkTheme.DEFAULT
        val style = if (dark) android.R.style.Theme_DeviceDefault_Dialog_Alert else android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
        return AlertDialog.Builder(requireContext(), style)
            .setTitle(arguments.getString("title_key"))
            .setMessage(arguments.getString("message_key"))
            .setPositiveButton(R.string.incitement_subscribe) { _, _ -> actionListener?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
