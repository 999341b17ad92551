/*
 * Builds a sign-in button by inflating a layout holding an icon and a label, then styles both from
 * XML attributes, falling back to the SignInWithButton style for any attribute not set. All setup
 * runs once in init. Later changes go through the public imageView and textView.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.torralio.android.account.R

import unnamed.SignInButtonType

class SignInWithButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView: ImageView
    val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.legacy_view_sign_in_button_with_button, this, true)
        imageView = findViewById(R.id.imageView)
        textView = findViewById(R.id.textView)

        // The last argument is the default style resource, read only when neither the XML
        // attributes nor the theme supply a value.
        val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.LegacySignInWithButton,
                0, R.style.SignInWithButton)

        val background = typedArray.getDrawable(R.styleable.LegacySignInWithButton_android_background)

        // A value of -1 marks an attribute as unset, so the related step below is skipped.
        val iconResourceId = typedArray.getResourceId(R.styleable.LegacySignInWithButton_android_drawableLeft, -1)
        val iconSize = typedArray.getDimensionPixelSize(R.styleable.LegacySignInWithButton_legacy_sign_in_with_button_iconSize, -1)

        val textColor = typedArray.getColorStateList(R.styleable.LegacySignInWithButton_android_textColor)
        val textSize = typedArray.getDimensionPixelSize(R.styleable.LegacySignInWithButton_android_textSize, -1)
        val style = typedArray.getInt(R.styleable.LegacySignInWithButton_android_textStyle, Typeface.NORMAL)
        val fontFamily = typedArray.getString(R.styleable.LegacySignInWithButton_android_fontFamily)

        val type = typedArray.getInt(R.styleable.LegacySignInWithButton_legacy_sign_in_with_button_textType, 0)

        val cornerRadius = typedArray.getDimension(R.styleable.LegacySignInWithButton_legacy_sign_in_with_button_cornerRadius,
                resources.getDimension(R.dimen.sign_in_with_button_cornerRadius_default))

        // Every value is read before the array is recycled, because it must not be used
        // afterwards.
        typedArray.recycle()

        // mutate keeps the corner change from reaching other drawables loaded from the same
        // resource. Only a GradientDrawable gets the radius; any other drawable keeps its own
        // shape.
        this.background = background?.mutate()
        (background as? GradientDrawable)?.cornerRadius = cornerRadius

        if (iconResourceId != -1) {
            imageView.setImageResource(iconResourceId)

            // The icon size is used only when an icon is set.
            if (iconSize != -1) {
                imageView.layoutParams.width = iconSize
                imageView.layoutParams.height = iconSize
            }
        } else {
            // GONE, unlike INVISIBLE, frees the space so the label is not offset.
            imageView.visibility = View.GONE
        }

        textView.setTextColor(textColor)

        if (textSize != -1) {
            // The size is already in pixels from getDimensionPixelSize, so it is set in pixel
            // units to avoid scaling it again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        textView.typeface = if (fontFamily == null) {
            Typeface.create(textView.typeface, style)
        } else {
            Typeface.create(fontFamily, style)
        }

        textView.text = resources.getString(SignInButtonType.values()[type].textRes)
    }
}
