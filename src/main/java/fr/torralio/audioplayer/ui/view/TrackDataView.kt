/*
 * Row under a player card that shows either the podcast name or a "give your opinion" label with
 * an info icon, next to a "read article" button. bind stores the card size and theme, which the
 * private style getters read, then applies text styles, backgrounds, the icon tint, the label
 * colour and margins. setAudioType decides which of the two left labels is visible, and the two
 * click setters forward taps on the voice label and the article button to caller lambdas.
 */
package fr.torralio.audioplayer.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.torralio.morning.R

import fr.torralio.audioplayer.player.model.AudioTrack

import unnamed.AudioPlayerTheme
import unnamed.AudioTrackType
import unnamed.CardSize
import unnamed.CustomColorTheme
import unnamed.DarkTheme
import unnamed.LightTheme
import unnamed.labelColor

/**
 * DEFAULT_VALUE passes 0 as defStyleAttr, so no default style attribute is applied.
 */
@SuppressLint("Instantiatable")
class TrackDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs,
    DEFAULT_VALUE
) {

    private val podcastNameTextView: TextView
    private val syntheticVoiceTextView: TextView
    /**
     * Public, so callers can reach the article button directly.
     */
    val readArticleTextView: TextView

    /**
     * bind assigns these before calling the style getters, which read them instead of taking
     * parameters.
     */
    private var size: CardSize = CardSize.S
    private var theme: AudioPlayerTheme = LightTheme

    init {
        // Inflate content layout
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_track_data, this, true)
        podcastNameTextView = rootView.findViewById(R.id.podcastNameTextView)
        syntheticVoiceTextView = rootView.findViewById(R.id.syntheticVoiceTextView)
        readArticleTextView = rootView.findViewById(R.id.readArticleButton)

        // Fixed French texts, set once here and never changed by bind.
        syntheticVoiceTextView.text = "Donner votre avis"
        readArticleTextView.text = "Lire l’article"
    }

    /**
     * XS cards use the XS styles and every other size uses the S styles; dark and custom themes
     * share the Night variants.
     */
    private fun getPodcastNameStyle(): Int {
        return when (size) {
            CardSize.XS -> {
                when (theme) {
                    is LightTheme -> R.style.PlayerSecondaryTextTypeXS_Light
                    else -> R.style.PlayerSecondaryTextTypeXS_Night
                }
            }

            else -> {
                when (theme) {
                    is LightTheme -> R.style.PlayerSecondaryTextTypeS_Light
                    else -> R.style.PlayerSecondaryTextTypeS_Night
                }
            }
        }
    }

    /**
     * Only the custom theme gets its own style; light and dark share Regular.
     */
    private fun getReadArticleStyle(): Int {
        return when (theme) {
            is CustomColorTheme -> R.style.ReadArticleStyle_Custom
            else -> R.style.ReadArticleStyle_Regular
        }
    }

    private fun getSyntheticVoiceStyle(): Int {
        return when (theme) {
            is LightTheme -> R.style.SyntheticVoice_Light
            else -> R.style.SyntheticVoice_Night
        }
    }

    fun bind(size: CardSize, theme: AudioPlayerTheme) {
        this.size = size
        this.theme = theme

        podcastNameTextView.setTextAppearance(getPodcastNameStyle())

        // The icon sits at the end side of the voice label, which follows the layout direction
        // because the relative setter is used.
        val infoIcon: Drawable? = when (theme) {
            is LightTheme -> context.getDrawable(R.drawable.audio_player_track_data_info_light)
            is DarkTheme, is CustomColorTheme -> context.getDrawable(R.drawable.audio_player_track_data_info_night)
        }

        syntheticVoiceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            infoIcon,
            null
        )

        syntheticVoiceTextView.setTextAppearance(getSyntheticVoiceStyle())

        val backgroundResId = when (theme) {
            is LightTheme -> R.drawable.audio_player_background_synthetic_voice_label_light_ripple
            else -> R.drawable.audio_player_background_synthetic_voice_label_night_ripple
        }

        syntheticVoiceTextView.background = context.getDrawable(backgroundResId)

        readArticleTextView.setTextAppearance(getReadArticleStyle())

        val readArticleBackgroundResId = when (theme) {
            is LightTheme -> R.drawable.audio_player_background_read_article_light_ripple
            is DarkTheme, is CustomColorTheme -> R.drawable.audio_player_background_read_article_night_ripple
        }

        readArticleTextView.background = context.getDrawable(readArticleBackgroundResId)

        // The tint for the article button's compound drawables lists a single enabled state, with
        // its colour taken from labelColor for the theme.
        val drawableStateColorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                context.getColor(
                    labelColor(theme)
                )
            )
        )

        readArticleTextView.compoundDrawableTintList = drawableStateColorList

        val color = when (theme) {
            is CustomColorTheme -> R.color.read_article_label_color_custom
            else -> R.color.read_article_label_color_regular
        }

        val groupedItemSelectedDrawableStateColorList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                context.getColor(
                    color
                )
            )
        )

        // The label colour is keyed only on the enabled state and depends only on whether the theme
        // is custom.
        readArticleTextView.setTextColor(groupedItemSelectedDrawableStateColorList)

        (podcastNameTextView.layoutParams as? MarginLayoutParams)?.setMarginStart(
            resources.getDimensionPixelSize(
                if (size == CardSize.XS) {
                    // XS cards use the medium margin and other sizes use extra medium; the same
                    // rule sets the podcast start margin, the voice-label start margin and the
                    // article end margin. Each margin is skipped if its layout params are not
                    // MarginLayoutParams.
                    R.dimen.uikit_margin_medium
                } else {
                    R.dimen.uikit_margin_extra_medium
                }
            )
        )

        (syntheticVoiceTextView.layoutParams as? MarginLayoutParams)?.setMarginStart(
            resources.getDimensionPixelSize(
                if (size == CardSize.XS) {
                    R.dimen.uikit_margin_medium
                } else {
                    R.dimen.uikit_margin_extra_medium
                }
            )
        )

        (readArticleTextView.layoutParams as? MarginLayoutParams)?.setMarginEnd(
            resources.getDimensionPixelSize(
                if (size == CardSize.XS) {
                    R.dimen.uikit_margin_medium
                } else {
                    R.dimen.uikit_margin_extra_medium
                }
            )
        )
    }

    /**
     * Podcasts show their name and hide the voice label, and every other type does the reverse.
     * The name text is updated only for podcasts, so older text remains while the label is hidden.
     */
    fun setAudioType(audioTrack: AudioTrack) {
        if (audioTrack.type == AudioTrackType.PODCAST) {
            podcastNameTextView.isVisible = true
            syntheticVoiceTextView.isVisible = false
            podcastNameTextView.text = audioTrack.podcastName
        } else {
            podcastNameTextView.isVisible = false
            syntheticVoiceTextView.isVisible = true
        }
    }

    /**
     * Each call replaces the previous click listener on the voice label.
     */
    fun setInfoClickListener(infoClickListener: () -> Unit) {
        syntheticVoiceTextView.setOnClickListener {
            infoClickListener.invoke()
        }
    }

    /**
     * Each call replaces the previous click listener on the article button.
     */
    fun setReadArticleClickListener(readArticleClickListener: () -> Unit) {
        readArticleTextView.setOnClickListener {
            readArticleClickListener.invoke()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
