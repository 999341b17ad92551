package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import com.torralio.android.common.webview.UrlOpenMode
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Announces the view it is set on as a button.
 */
class PlayerAccessibilityDelegate(val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
    }
}

/**
 * A move of the timeline by the user seeks the player to that position.
 */
internal class TimelineChangeListener(val fragment: AudioPlayerFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.audioPlayerServiceProvider.playbackState?.player?.player?.seekTo(value.toLong())
    }
}

/**
 * Opens the player sheet expanded.
 */
class AudioPlayerDialogShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * The synthetic voice details: [mode] 0 shows them (info tap), 1 hides them (their close button).
 */
internal class PlayerClickListener(val fragment: AudioPlayerFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        fragment.syntheticVoiceDetailsView.visibility = if (mode == 0) View.VISIBLE else View.GONE
    }
}

/**
 * Opens the track's report ([mode] 0) or feedback (1) link.
 */
internal class ReportClickListener(val fragment: AudioPlayerFragment, val link: String, val mode: Int) : () -> Unit {
    override fun invoke() {
        fragment.navigator.navigationController.openUrl(
            link, fragment.activity, UrlOpenMode.EXTERNAL_BROWSER, false, NavigationInfo()
        )
    }
}
