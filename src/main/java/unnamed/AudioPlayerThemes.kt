/*
 * Maps an AudioPlayerTheme to the colours and drawables of the player's views, and parses a
 * track's accent colour. The light theme takes the light resources; dark and custom-colour themes
 * take the night ones, except the background, which for a custom theme is the theme's own colour.
 * buildTrackTitle puts an illustration before a title as an image span.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.torralio.morning.R

/**
 * Gives the theme mode the player is drawn in: "dark" or "light".
 */
interface ThemeSettings {
    fun getThemeMode(): String?
}

/**
 * The track's accent colour ("#RRGGBB"), or null when it can't be read.
 */
fun resolveTrackColor(color: String, themeMode: String?): Int? =
    try {
        // Both failures Color.parseColor raises on malformed text become null, so a bad colour
        // reaches the caller as null, not as an exception.
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IndexOutOfBoundsException) {
        null
    }

fun getBackgroundColor(theme: AudioPlayerTheme, context: Context): Int = when (theme) {
    is LightTheme -> context.getColor(R.color.mini_player_background_light)
    is DarkTheme -> context.getColor(R.color.mini_player_background_night)
    is CustomColorTheme -> theme.color
}

/**
 * Returns a colour resource id, not a resolved colour as getBackgroundColor does, so the caller
 * must resolve it.
 */
fun getTrackActiveColor(theme: AudioPlayerTheme): Int = when (theme) {
    is LightTheme -> R.color.mini_player_track_color_light
    else -> R.color.mini_player_track_color_night
}

@DrawableRes
fun getControlBackground(theme: AudioPlayerTheme): Int = when (theme) {
    is LightTheme -> R.drawable.audio_player_background_round_button_light_ripple
    else -> R.drawable.audio_player_background_round_button_night_ripple
}

@DrawableRes
fun getSecondaryBackground(theme: AudioPlayerTheme): Int = when (theme) {
    is LightTheme -> R.drawable.audio_player_background_round_button_light_ripple
    else -> R.drawable.audio_player_background_round_button_night_ripple
}

fun getStopIconTint(theme: AudioPlayerTheme, context: Context): Int = when (theme) {
    is LightTheme -> context.getColor(R.color.audio_player_icon_color_light)
    else -> context.getColor(R.color.audio_player_icon_color_night)
}

/**
 * The track's title, led by its title illustration when it has one.
 */
fun buildTrackTitle(context: Context, title: String, @StyleRes style: Int, @DrawableRes illustration: Int?): CharSequence {
    if (illustration == null) return title
    // For the title "News" this gives "  News": index 0 holds the image and index 1 stays a gap.
    val builder = SpannableStringBuilder("  ").append(title)
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span out of the image.
    builder.setSpan(ImageSpan(context, illustration), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
