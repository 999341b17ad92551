/*
 * Gives the player modal thin entry points onto platform and library calls, plus read-only
 * extension properties over AudioPlayerFragment. checkNotNullFromComponent hands its value to
 * ComponentPreconditions, and getParcelableCompat and ViewAccessibility.setDelegate forward to the
 * androidx helpers BundleCompat and ViewCompat. The fragment properties keep no state of their
 * own: the host is the fragment's context cast to MainActivity, and each view property looks its
 * id up again in the fragment's view on every read. They work only while the fragment is attached
 * and its view exists. Otherwise requireContext or requireView throws IllegalStateException, and
 * the cast throws ClassCastException under any other activity.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.audioplayer.ui.view.TrackDataView
import fr.torralio.uikit.illustration.ReusableIllustrationView
import fr.torralio.uikit.view.PopupView
import androidx.core.os.BundleCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/**
 * A dependency taken from the component must be there: a missing binding fails at once.
 */
fun <T> checkNotNullFromComponent(value: T?): T = ComponentPreconditions.checkNotNullFromComponent(value)

/** The parcelable under [key] when it is a [clazz], else null, on every API level. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)

/** Sets the accessibility delegate of a view. */
object ViewAccessibility {
    // @JvmStatic lets Java callers write ViewAccessibility.setDelegate(view, delegate) as a static
    // call instead of going through the object's INSTANCE field.
    @JvmStatic
    fun setDelegate(view: View, delegate: AccessibilityDelegateCompat?) {
        // Going through ViewCompat takes the AccessibilityDelegateCompat form, so
        // PlayerAccessibilityDelegate can be passed as it is; a null delegate clears the one set
        // before.
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }
}

/*
 * The player modal's fields as its observer, buttons and listeners (AudioPlayerObserver,
 * AudioPlayerClickListener, AudioPlayerModalParts) read them: the host it was attached to, its
 * fixed player type, and the views it finds by id in its own view in onViewCreated.
 */
internal val AudioPlayerFragment.audioPlayerServiceProvider: MainActivity
    get() = requireContext() as MainActivity

/**
 * Constant: every read gives CardSize.S whatever the track or screen, so any sizing that reads it
 * always gets S.
 */
internal val AudioPlayerFragment.playerType: CardSize
    get() = CardSize.S

/**
 * Every view property below repeats this lookup on each read rather than keeping a reference, so a
 * caller that reads the same view several times searches the view tree each time. Reading one
 * before the view is created or after it is destroyed fails in requireView.
 */
internal val AudioPlayerFragment.playerContainer: ConstraintLayout
    get() = requireView().findViewById(R.id.playerContainer)

internal val AudioPlayerFragment.playerTypeTitle: TextView
    get() = requireView().findViewById(R.id.playerTypeTitle)

internal val AudioPlayerFragment.playerCloseImageView: ImageView
    get() = requireView().findViewById(R.id.playerCloseImageView)

internal val AudioPlayerFragment.playerTypeTitleSeparator: View
    get() = requireView().findViewById(R.id.playerTypeTitleSeparator)

internal val AudioPlayerFragment.trackIllustration: ReusableIllustrationView
    get() = requireView().findViewById(R.id.trackIllustration)

internal val AudioPlayerFragment.trackTitleTextView: TextView
    get() = requireView().findViewById(R.id.trackTitleTextView)

/**
 * The view PlayerClickListener shows with mode 0 and hides with any other mode.
 */
internal val AudioPlayerFragment.syntheticVoiceDetailsView: PopupView
    get() = requireView().findViewById(R.id.syntheticVoiceDetailsView)

internal val AudioPlayerFragment.trackDataView: TrackDataView
    get() = requireView().findViewById(R.id.trackDataView)

internal val AudioPlayerFragment.playerTimelineTrack: Slider
    get() = requireView().findViewById(R.id.playerTimelineTrack)

internal val AudioPlayerFragment.currentTimeTextView: TextView
    get() = requireView().findViewById(R.id.currentTimeTextView)

internal val AudioPlayerFragment.secondaryTimeTextView: TextView
    get() = requireView().findViewById(R.id.secondaryTimeTextView)

internal val AudioPlayerFragment.previousButton: ImageButton
    get() = requireView().findViewById(R.id.previousButton)

internal val AudioPlayerFragment.nextButton: ImageButton
    get() = requireView().findViewById(R.id.nextButton)

internal val AudioPlayerFragment.backwardButton: ImageButton
    get() = requireView().findViewById(R.id.backwardButton)

internal val AudioPlayerFragment.forwardButton: ImageButton
    get() = requireView().findViewById(R.id.forwardButton)

internal val AudioPlayerFragment.lowerSeparator: View
    get() = requireView().findViewById(R.id.lowerSeparator)

internal val AudioPlayerFragment.stopButton: ImageButton
    get() = requireView().findViewById(R.id.stopButton)

internal val AudioPlayerFragment.speedContainer: ConstraintLayout
    get() = requireView().findViewById(R.id.speedContainer)

internal val AudioPlayerFragment.speedIcon: ImageView
    get() = requireView().findViewById(R.id.speedIcon)

internal val AudioPlayerFragment.speedTextView: TextView
    get() = requireView().findViewById(R.id.speedTextView)

internal val AudioPlayerFragment.playlistButton: ImageButton
    get() = requireView().findViewById(R.id.playlistButton)

internal val AudioPlayerFragment.stopLabelTextView: TextView
    get() = requireView().findViewById(R.id.stopLabelTextView)

internal val AudioPlayerFragment.speedLabelTextView: TextView
    get() = requireView().findViewById(R.id.speedLabelTextView)

internal val AudioPlayerFragment.playlistLabelTextView: TextView
    get() = requireView().findViewById(R.id.playlistLabelTextView)
