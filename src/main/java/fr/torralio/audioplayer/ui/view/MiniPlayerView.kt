/*
 * Mini player card that shows the bound track's illustration, a time label, a progress bar, an
 * animated equalizer or loading spinner, and a stop button. bindTrack stores the theme mode, the
 * theme and the track, then paints the colours and the illustration; applyState later reads that
 * theme for its paused colour. applyState switches visibility and animation for each playback
 * state and records the state, because the LOADING branch reads the previous one. updateProgress
 * stores the latest progress and refreshes the bar and the label through updateTimeText. Clicks on
 * the label go to timeDurationClickListener and clicks on the stop button go to the handler passed
 * to setOnStopClickListener.
 */
package fr.torralio.audioplayer.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.shape.CornerFamily
import com.torralio.morning.R

import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.uikit.illustration.ReusableIllustration
import fr.torralio.uikit.illustration.ReusableIllustrationView

import unnamed.AudioPlayerTheme
import unnamed.AudioTrackType
import unnamed.BaseCardView
import unnamed.CustomColorTheme
import unnamed.DarkTheme
import unnamed.LightTheme
import unnamed.PlaybackProgress
import unnamed.PlaybackState
import unnamed.PreferencesWriter
import unnamed.TimeDisplayMode
import unnamed.iconTint

/**
 * The context is wrapped in CustomMiniPlayerStyle, so both the card and its inflated children
 * resolve their attributes against that style.
 */
@SuppressLint("Instantiatable")
class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : BaseCardView(
    ContextThemeWrapper(context, R.style.CustomMiniPlayerStyle),
    attrs,
) {

    /**
     * Passed to bindIllustration; after bindTrack it holds only "light" or "dark".
     */
    private var themeMode: String = "light"
    /**
     * bindTrack assigns only LightTheme or DarkTheme, so the CustomColorTheme branches run only if
     * a caller sets this public property directly.
     */
    var theme: AudioPlayerTheme = LightTheme
    var timeDisplayMode: TimeDisplayMode = TimeDisplayMode.REMAINING
    /**
     * Set by bindTrack; setIllustration reads its type to choose the placeholder.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Last value given to updateProgress; while it is null, updateTimeText leaves the label
     * unchanged.
     */
    private var playbackProgress: PlaybackProgress? = null
    /**
     * State applied by the previous applyState call, or null before the first call.
     */
    private var playbackState: PlaybackState? = null

    private val illustrationView: ReusableIllustrationView
    private val playMask: View
    private val timeTextView: TextView
    private val progressIndicator: LinearProgressIndicator
    private val animatedImageView: ImageView
    private val stopButton: ImageButton

    /**
     * The label's click handler reads this at click time, so a listener assigned later takes
     * effect without re-registering, and a click does nothing while it is null.
     */
    var timeDurationClickListener: (() -> Unit)? = null
        private set

    init {
        // Inflate content layout
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_mini_player, this, true)
        illustrationView = rootView.findViewById(R.id.miniPlayerIllustrationView)
        playMask = rootView.findViewById(R.id.miniPlayerPlayMask)
        timeTextView = rootView.findViewById(R.id.miniPlayerTimeTextView)
        progressIndicator = rootView.findViewById(R.id.miniPlayerTrackProgressIndicator)
        animatedImageView = rootView.findViewById(R.id.miniPlayerAnimatedImageView)
        stopButton = rootView.findViewById(R.id.stopButton)

        // The left corners share one radius and the right corners another.
        val radius = getContext().resources.getDimension(R.dimen.mini_player_container_left_corner_radius)
        val rightRadius = getContext().resources.getDimension(R.dimen.mini_player_container_right_corner_radius)

        // Starting from the current model keeps its other settings and replaces only the four
        // corners.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                .setBottomRightCorner(CornerFamily.ROUNDED, rightRadius)
                .setTopRightCorner(CornerFamily.ROUNDED, rightRadius)
                .build()

        timeTextView.setOnClickListener {
            timeDurationClickListener?.invoke()
        }

        // Clip the illustration to its outline
        illustrationView.clipToOutline = true

        // Fixed French accessibility labels for the stop button and for the whole card.
        stopButton.contentDescription = "Arrêter l’audio et fermer le lecteur audio"
        rootView.contentDescription = "Afficher plus d’options du lecteur audio"
    }

    /**
     * Chooses a placeholder from the track type and the theme, then hands it and the illustration
     * to bindIllustration. The dark placeholder is also passed through defaultResIdLight.
     */
    private fun setIllustration(illustration: ReusableIllustration?) {
        val audioTrackType = audioTrack?.type

        @DrawableRes
        val fallbackIconResId = if (audioTrackType == AudioTrackType.PODCAST) {
            when (theme) {
                is LightTheme -> R.drawable.audio_player_placeholder_podcast_light
                is DarkTheme, is CustomColorTheme -> R.drawable.audio_player_placeholder_podcast_dark
            }
        } else {
            when (theme) {
                is LightTheme -> R.drawable.audio_player_placeholder_tts_light
                is DarkTheme, is CustomColorTheme -> R.drawable.audio_player_placeholder_tts_dark
            }
        }

        ReusableIllustrationView.bindIllustration(
            reusableIllustrationView = illustrationView,
            illustration = illustration,
            themeMode = themeMode,
            defaultResIdLight = fallbackIconResId,
        )
    }

    fun setTimeDurationClickListener(listener: () -> Unit) {
        timeDurationClickListener = listener
    }

    fun setOnStopClickListener(listener: () -> Unit) {
        stopButton.setOnClickListener { listener() }
    }

    /**
     * Stops any running frame animation first, so the equalizer does not keep running when the
     * background is replaced.
     */
    fun applyState(state: PlaybackState) {
        (animatedImageView.background as? AnimationDrawable)?.stop()

        when (state) {
            PlaybackState.PLAYING -> {
                timeTextView.isVisible = true
                progressIndicator.isVisible = true
                playMask.isVisible = true
                animatedImageView.clearAnimation()
                animatedImageView.setBackgroundResource(R.drawable.audio_player_equalizer_animated)
                // The cast throws if the resource does not inflate to an AnimationDrawable.
                val animationDrawable = animatedImageView.background as AnimationDrawable
                animationDrawable.start()
                animatedImageView.isVisible = true
                progressIndicator.setIndicatorColor(context.getColor(R.color.mini_player_active_indicator_color_play))
            }

            // The time label and the progress bar keep their previous visibility, so after PLAYING
            // they stay shown.
            PlaybackState.PAUSED -> {
                playMask.isVisible = false
                animatedImageView.isVisible = false
                animatedImageView.clearAnimation()

                val indicatorColor = when (theme) {
                    is LightTheme -> R.color.mini_player_active_indicator_color_pause_light
                    is DarkTheme, is CustomColorTheme -> R.color.mini_player_active_indicator_color_pause_night
                }

                progressIndicator.setIndicatorColor(context.getColor(indicatorColor))
            }

            PlaybackState.LOADING -> {
                // Both stay visible only if a state other than LOADING came before. Example:
                // PLAYING or PAUSED followed by LOADING keeps them shown, while LOADING as the
                // first call, or LOADING after LOADING, hides them.
                timeTextView.isVisible = playbackState != null && playbackState != PlaybackState.LOADING
                progressIndicator.isVisible = playbackState != null && playbackState != PlaybackState.LOADING
                playMask.isVisible = false
                animatedImageView.clearAnimation()
                animatedImageView.setBackgroundResource(R.drawable.audio_player_loading_mini_player)
                val rotate = AnimationUtils.loadAnimation(animatedImageView.context, R.anim.anim_rotate)
                animatedImageView.startAnimation(rotate)
                animatedImageView.isVisible = true
                progressIndicator.setIndicatorColor(context.getColor(R.color.mini_player_active_indicator_color_loading))
            }
        }

        // The state is recorded after the branch so that the LOADING check above sees the previous
        // state, not the current one.
        playbackState = state
    }

    /**
     * A null progress is stored and leaves both the label and the bar as they were, because both
     * paths return early.
     */
    fun updateProgress(progress: PlaybackProgress?, mode: TimeDisplayMode) {
        playbackProgress = progress
        updateTimeText(mode)

        val currentProgress = playbackProgress ?: return
        // Duration and position are narrowed to Int for the bar, and the position change is
        // animated.
        progressIndicator.max = currentProgress.duration.toInt()
        progressIndicator.setProgress(currentProgress.position.toInt(), true)
    }

    fun updateTimeText(mode: TimeDisplayMode?) {
        val progress = playbackProgress ?: return
        val totalDuration = progress.duration
        // Example: with duration 300 and position 120, REMAINING formats 180 with isRemaining
        // true, while any other mode, including null, formats 300 with false.
        val displayTime = if (mode == TimeDisplayMode.REMAINING) {
            totalDuration - progress.position
        } else {
            totalDuration
        }

        val isRemaining = mode == TimeDisplayMode.REMAINING
        val formattedTime = PreferencesWriter.formatTime(
            displayTime,
            isRemaining,
        )

        timeTextView.text = formattedTime
    }

    fun bindTrack(themeMode: String, track: AudioTrack) {
        // Any value other than "light" or "dark" is stored as "light". The theme below checks the
        // raw parameter, so "auto" gives themeMode "light" and LightTheme.
        this.themeMode = if (themeMode == "light" || themeMode == "dark") themeMode else "light"

        this.theme = if (themeMode == "dark") {
            DarkTheme
        } else {
            LightTheme
        }

        audioTrack = track

        // Each colour below has a light variant and a shared variant for dark and custom themes.
        val backgroundColor = when (theme) {
            is LightTheme -> R.color.mini_player_background_light
            is DarkTheme, is CustomColorTheme -> R.color.mini_player_background_night
        }

        setCardBackgroundColor(context.getColor(backgroundColor))

        val trackColor = when (theme) {
            is LightTheme -> R.color.mini_player_track_color_light
            is DarkTheme, is CustomColorTheme -> R.color.mini_player_track_color_night
        }

        progressIndicator.trackColor = context.getColor(trackColor)

        val illustrationMaskColor = when (theme) {
            is LightTheme -> R.color.mini_player_illustration_mask_background_light
            is DarkTheme, is CustomColorTheme -> R.color.mini_player_illustration_mask_background_night
        }

        playMask.setBackgroundColor(context.getColor(illustrationMaskColor))

        val rippleBackgroundResId = when (theme) {
            is LightTheme -> R.drawable.mini_player_background_stop_button_light_ripple
            is DarkTheme, is CustomColorTheme -> R.drawable.mini_player_background_stop_button_night_ripple
        }

        val background: Drawable? = context.getDrawable(rippleBackgroundResId)
        stopButton.background = background

        // The stop icon is tinted with the colour that iconTint returns for this theme.
        stopButton.setColorFilter(iconTint(theme, context))

        // This runs last because setIllustration reads audioTrack and theme, which are both
        // assigned above.
        setIllustration(track.illustration)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
