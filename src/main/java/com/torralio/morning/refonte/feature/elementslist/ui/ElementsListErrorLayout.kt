package com.torralio.morning.refonte.feature.elementslist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import unnamed.ElementsListSelectionListener

/**
 * Shown in place of the kept articles when the edition can't be read: a message and a button that
 * takes the reader back to the edition.
 */
class ElementsListErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val button = Button(context)
    private var listener: ElementsListSelectionListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(button)
        button.setOnClickListener { listener?.navigateToEdition() }
    }

    fun setListener(listener: ElementsListSelectionListener?) {
        this.listener = listener
    }

    fun showError(@ColorRes titleColor: Int, @StringRes buttonText: Int, title: String) {
        titleView.setTextColor(ContextCompat.getColor(context, titleColor))
        titleView.text = title
        button.setText(buttonText)
    }
}
