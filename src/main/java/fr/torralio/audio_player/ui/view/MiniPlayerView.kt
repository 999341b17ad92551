/*
 * Shows a compact card for the current audio track with an illustration, a time label, a progress
 * bar and an animated state icon. Callers drive it with applyState for playback changes and
 * updateDuration for progress. applyState records the last state, which decides LOADING
 * visibility, and updateDuration stores the progress that updateTimeText later formats.
 */
package fr.torralio.audio_player.ui.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.torralio.morning.R
import fr.torralio.audio_player.player.model.AudioTrack
import fr.torralio.uikit.illustration.ReusableIllustrationView
import unnamed.DurationFormatter
import unnamed.DurationMode
import unnamed.PlaybackProgress
import unnamed.UiTheme

/**
 * DEFAULT_FLAGS is 0 for defStyle, meaning no default style attribute is applied.
 */
class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAGS
) : CardView(context, attrs, defStyle) {

    //region attributes
    private val containerView: CardView
    private val illustrationView: ReusableIllustrationView
    private val playMask: View
    private val timeTextView: TextView
    private val trackProgressIndicator: LinearProgressIndicator
    private val animatedImageView: ImageView
    //endregion

    //region Var Data
    var audioContent: AudioTrack? = null
    /**
     * Holds the state applied last; it is null until the first applyState call.
     */
    private var state: PlaybackState? = null
    private var duration: PlaybackProgress? = null
    var timeDurationClickListener: (() -> Unit)? = null

    private var durationMode: DurationMode = DurationMode.REMAINING
    //endregion

    var theme: UiTheme = UiTheme.Light
    var nightModeClass: String = "light"

    enum class PlaybackState {
        PLAYING,
        PAUSED,
        LOADING
    }

    /**
     * Inflating with attachToRoot true makes root this view itself, so findViewById on this or on
     * root searches the same tree.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_mini_player, this, true)

        containerView = findViewById(R.id.miniPlayerContainerView)
        illustrationView = root.findViewById(R.id.miniPlayerIllustrationView)
        playMask = root.findViewById(R.id.miniPlayerPlayMask)
        timeTextView = root.findViewById(R.id.miniPlayerTimeTextView)
        trackProgressIndicator = root.findViewById(R.id.miniPlayerTrackProgressIndicator)
        animatedImageView = root.findViewById(R.id.miniPlayerAnimatedImageView)

        // The listener is read at click time, so it can be assigned after construction; while it
        // is null, a click does nothing.
        timeTextView.setOnClickListener { timeDurationClickListener?.invoke() }
        // Clipping to the outline crops the illustration to the shape of its outline.
        illustrationView.clipToOutline = true
    }

    fun applyState(state: PlaybackState) {

        (animatedImageView.background as? AnimationDrawable)?.stop()

        when (state) {
            PlaybackState.PLAYING -> {
                timeTextView.visibility = View.VISIBLE
                trackProgressIndicator.visibility = View.VISIBLE
                playMask.visibility = View.VISIBLE
                animatedImageView.run {
                    clearAnimation()
                    setBackgroundResource(R.drawable.audio_player_equalizer_animated)
                    (background as AnimationDrawable).start()
                    visibility = View.VISIBLE
                }
                trackProgressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mini_player_active_indicator_color_play
                    )
                )
            }

            PlaybackState.LOADING -> {
                // The previous state decides visibility: after PLAYING or PAUSED the time and
                // progress stay visible, but on the first call (state null) or a repeated LOADING
                // they are hidden.
                timeTextView.visibility = if (this.state != null && this.state != PlaybackState.LOADING) View.VISIBLE else View.GONE
                trackProgressIndicator.visibility = if (this.state != null && this.state != PlaybackState.LOADING) View.VISIBLE else View.GONE
                playMask.visibility = View.GONE

                animatedImageView.run {
                    clearAnimation()
                    setBackgroundResource(R.drawable.audio_player_loading_mini_player)
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate))
                    visibility = View.VISIBLE
                }

                trackProgressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mini_player_active_indicator_color_loading
                    )
                )
            }

            // PAUSED leaves the time label and progress bar visibility as the previous state set
            // them.
            PlaybackState.PAUSED -> {
                playMask.visibility = View.GONE
                animatedImageView.run {
                    visibility = View.GONE
                    clearAnimation()
                }

                trackProgressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        context, when (theme) {
                            is UiTheme.Light -> R.color.mini_player_active_indicator_color_pause_light
                            is UiTheme.Dark, is UiTheme.Default -> R.color.mini_player_active_indicator_color_pause_night
                        }
                    )
                )
            }
        }

        // The state is stored only after the branch so that LOADING can compare against the
        // previous state.
        this.state = state
    }

    fun updateDuration(duration: PlaybackProgress, durationMode: DurationMode) {
        // The value is stored before updateTimeText because that method reads the field, not its
        // argument.
        this.duration = duration

        updateTimeText(durationMode)

        this.duration?.let {
            trackProgressIndicator.max = it.duration.toInt()
            // The bar maximum is the total duration and the progress is the position, so 120 out
            // of 300 fills two fifths; the true argument animates the change.
            trackProgressIndicator.setProgress(it.position.toInt(), true)
        }
    }

    /**
     * Does nothing until updateDuration has stored a progress value. In REMAINING mode, duration
     * 300 and position 120 format 180 with true; in any other mode the full 300 is formatted with
     * false.
     */
    fun updateTimeText(durationMode: DurationMode) {
        duration?.let {
            timeTextView.text =
                if (durationMode == DurationMode.REMAINING) DurationFormatter.format(
                    (it.duration - it.position),
                    true
                ) else DurationFormatter.format(it.duration, false)
        }
    }

    fun setClickListener(clickListener: (() -> Unit)) {
        // Each call replaces the container listener set by the previous call.
        containerView.setOnClickListener { clickListener.invoke() }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
