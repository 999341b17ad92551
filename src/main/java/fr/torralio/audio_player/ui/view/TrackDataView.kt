/*
 * Shows a podcast track's name or a synthetic-voice label next to a read-article button, and
 * restyles all three by theme and container size. The host calls applyStyle to store the style and
 * theme and restyle the children, and calls setAudioType for each track. applyStyle must store
 * containerStyle and theme before anything else, because the private style getters at the bottom
 * read those two properties. The click setters attach callbacks to the label and the button.
 */
package fr.torralio.audio_player.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.torralio.morning.R

import fr.torralio.audio_player.player.model.AudioTrack

import unnamed.AudioPlayerColors
import unnamed.AudioPlayerContainer
import unnamed.AudioPlayerTheme
import unnamed.AudioType

/**
 * The Kotlin constructor defaults let Android inflate this view from XML with one, two or three
 * arguments.
 */
internal class TrackDataView
@JvmOverloads
constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = INITIAL_VALUE

) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val podcastNameView: TextView
    private val syntheticVoiceView: TextView
    private val readArticleButton: TextView

    // Defaults to S until applyStyle runs, and only applyStyle can change it.
    var containerStyle = AudioPlayerContainer.Style.S
        private set

    var theme: AudioPlayerTheme = AudioPlayerTheme.Light
        private set

    init {
        // Because attachToRoot is true, the returned view is this layout, so the lookups search
        // the inflated children and those ids must exist in view_track_data.
        val view = LayoutInflater.from(context).inflate(R.layout.view_track_data, this, true)
        podcastNameView = view.findViewById(R.id.podcastNameTextView)
        syntheticVoiceView = view.findViewById(R.id.syntheticVoiceTextView)
        readArticleButton = view.findViewById(R.id.readArticleButton)
    }

    // Stores both values first, since podcastNameStyle and syntheticVoiceStyle read them to pick a
    // text appearance.
    fun applyStyle(containerStyle: AudioPlayerContainer.Style, theme: AudioPlayerTheme) {
        this.containerStyle = containerStyle
        this.theme = theme
        podcastNameView.setTextAppearance(podcastNameStyle)
        syntheticVoiceView.apply {
            // The info icon goes in the end slot, which is the right side in left-to-right
            // layouts. Custom themes share the night icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    context,
                    when (theme) {
                        is AudioPlayerTheme.Light -> R.drawable.audio_player_track_data_info_light
                        is AudioPlayerTheme.Night, is AudioPlayerTheme.Custom -> R.drawable.audio_player_track_data_info_night
                    }
                ),
                null
            )
            setTextAppearance(syntheticVoiceStyle)
            // Only Light gets the light ripple, and every other theme gets the night ripple.
            background = ContextCompat.getDrawable(
                context,
                if (theme is AudioPlayerTheme.Light) {
                    R.drawable.audio_player_background_synthetic_voice_label_light_ripple
                } else {
                    R.drawable.audio_player_background_synthetic_voice_label_night_ripple
                }
            )
        }
        readArticleButton.apply {
            setTextAppearance(readArticleStyle)
            background =
                ContextCompat.getDrawable(
                    context,
                    when (theme) {
                        is AudioPlayerTheme.Light -> R.drawable.audio_player_background_read_article_light_ripple
                        is AudioPlayerTheme.Night, is AudioPlayerTheme.Custom -> R.drawable.audio_player_background_read_article_night_ripple
                    }
                )
            // Tints the button's icons with the color resource that AudioPlayerColors returns for
            // the theme, mapped to the enabled state.
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ContextCompat.getColor(
                            context,
                            AudioPlayerColors.readArticleIconTint(theme)
                        )
                    )
                )
            )
            // Light and Night share the regular label color, and only Custom gets its own.
            setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ContextCompat.getColor(
                            context,
                            if (theme is AudioPlayerTheme.Custom) {
                                R.color.read_article_label_color_custom
                            } else {
                                R.color.read_article_label_color_regular
                            }
                        )
                    )
                )
            )
        }
        (podcastNameView.layoutParams as? MarginLayoutParams)?.setMarginStart(
            resources.getDimensionPixelSize(
                if (containerStyle == AudioPlayerContainer.Style.XS) {
                    // XS containers get the medium start margin. Every other size, S included,
                    // gets the extra medium margin. If the params are not margin params, nothing
                    // is changed.
                    R.dimen.uikit_margin_medium
                } else {
                    R.dimen.uikit_margin_extra_medium
                }
            )
        )
        (syntheticVoiceView.layoutParams as? MarginLayoutParams)?.setMarginStart(
            resources.getDimensionPixelSize(
                if (containerStyle == AudioPlayerContainer.Style.XS) {
                    // Uses the same XS rule as the podcast name, so the two labels line up
                    // whichever one is visible.
                    R.dimen.uikit_margin_medium
                } else {
                    R.dimen.uikit_margin_extra_medium
                }
            )
        )
        (readArticleButton.layoutParams as? MarginLayoutParams)?.setMarginEnd(
            resources.getDimensionPixelSize(
                if ((containerStyle == AudioPlayerContainer.Style.XS)) {
                    // Mirrors the start margins on the button's end side.
                    R.dimen.uikit_margin_medium
                } else {
                    R.dimen.uikit_margin_extra_medium
                }
            )
        )
    }

    // Only PODCAST shows the podcast name. Every other type shows the synthetic-voice label
    // instead. The old podcast name text stays in the hidden view.
    fun setAudioType(audioTrack: AudioTrack) {
        if (audioTrack.type == AudioType.PODCAST) {
            podcastNameView.visibility = View.VISIBLE
            syntheticVoiceView.visibility = View.GONE
            podcastNameView.text = audioTrack.podcastName
        } else {
            podcastNameView.visibility = View.GONE
            syntheticVoiceView.visibility = View.VISIBLE
        }
    }

    // Each call replaces any earlier click listener on the synthetic-voice label.
    fun setInfoClickListener(infoClickListener: () -> Unit) {
        syntheticVoiceView.setOnClickListener { infoClickListener() }
    }

    // Each call replaces any earlier click listener on the button.
    fun setReadArticleClickListener(readArticleClickListener: () -> Unit) {
        readArticleButton.setOnClickListener { readArticleClickListener() }
    }

    // Size picks the family and theme picks the variant. For example, XS with a Custom theme falls
    // to the else branch and gives PlayerSecondaryTextTypeXS_Night, while M gives a style from the
    // S family.
    private val podcastNameStyle: Int
        get() = when (containerStyle) {
            AudioPlayerContainer.Style.XS -> {
                when (theme) {
                    is AudioPlayerTheme.Light -> R.style.PlayerSecondaryTextTypeXS_Light
                    else -> R.style.PlayerSecondaryTextTypeXS_Night
                }
            }

            else -> {
                when (theme) {
                    is AudioPlayerTheme.Light -> R.style.PlayerSecondaryTextTypeS_Light
                    else -> R.style.PlayerSecondaryTextTypeS_Night
                }
            }
        }

    // Only Custom differs here, which matches the Custom label color set in applyStyle.
    private val readArticleStyle: Int
        get() = when (theme) {
            is AudioPlayerTheme.Custom -> {
                R.style.ReadArticleStyle_Custom
            }

            else -> {
                R.style.ReadArticleStyle_Regular
            }
        }

    // Custom and Night both use the night style.
    private val syntheticVoiceStyle: Int
        get() = when (theme) {
            is AudioPlayerTheme.Light -> R.style.SyntheticVoice_Light
            else -> R.style.SyntheticVoice_Night
        }

    companion object {
        /**
         * Android treats a defStyleAttr of 0 as no default style attribute.
         */
        private const val INITIAL_VALUE = 0
    }
}
