/*
 * Builds a vertical popup by inflating view_popup into itself and exposes its text views. Callers
 * set the description and button texts, then call updateButtons so that empty buttons are hidden.
 * applyTheme picks the light or night colours for the background and texts.
 */
package fr.torralio.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.torralio.morning.R
import unnamed.AudioPlayerTheme
import unnamed.LightTheme

/**
 * A box of explanation over a screen: a description, up to two link buttons (shown once they
 * have a text) and a close button.
 */
class PopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val descriptionTextView: TextView
    val primaryButton: TextView
    val secondaryButton: TextView
    private val closeButton: ImageButton

    init {
        orientation = VERTICAL
        // Passing true attaches the layout's views to this popup, so the findViewById lookups
        // below only work after this inflate.
        LayoutInflater.from(context).inflate(R.layout.view_popup, this, true)
        descriptionTextView = findViewById(R.id.popupDescriptionTextView)
        primaryButton = findViewById(R.id.popupPrimaryButton)
        secondaryButton = findViewById(R.id.popupSecondaryButton)
        closeButton = findViewById(R.id.popupCloseButton)
        closeButton.contentDescription = "Fermer"
    }

    fun setDescription(description: String) {
        descriptionTextView.text = description
    }

    fun setCloseButtonListener(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
    }

    /**
     * Shows the buttons that have a text.
     */
    fun updateButtons() {
        // Setting a button's text does not change its visibility, so callers run this afterwards.
        // For example, an empty primary text and a secondary text "OK" give primary GONE and
        // secondary VISIBLE.
        primaryButton.visibility = if (primaryButton.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        secondaryButton.visibility = if (secondaryButton.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun applyTheme(theme: AudioPlayerTheme) {
        val light = theme is LightTheme
        // Any theme other than LightTheme gets the night colours. One text colour goes to the
        // description and both buttons; the close button is not recoloured.
        setBackgroundColor(context.getColor(if (light) R.color.mini_player_background_light else R.color.mini_player_background_night))
        val textColor = context.getColor(if (light) R.color.audio_player_label_color_light else R.color.audio_player_label_color_night)
        descriptionTextView.setTextColor(textColor)
        primaryButton.setTextColor(textColor)
        secondaryButton.setTextColor(textColor)
    }
}
