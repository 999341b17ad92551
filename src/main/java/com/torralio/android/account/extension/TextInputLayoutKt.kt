/*
 * Sets or removes a right-side compound drawable on a TextInputEditText; enableClear turns that
 * drawable into a clear button.
 */
package com.torralio.android.account.extension

import android.annotation.SuppressLint
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText
import com.torralio.android.account.R

@SuppressLint("ClickableViewAccessibility")
fun TextInputEditText.enableClear() {
    enableAction(R.drawable.ic_icon_effacer_champs)

    // Clear the text when the touch is released over the right drawable
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // E.g. width 400 and a 48-wide icon: a release at x 352 or more clears.
                if (event.x >= width - compoundDrawables[2].bounds.width()) {
                    text?.clear()
                }
            }
        }
        // False leaves the event to the field's normal handling.
        false
    }
}

fun TextInputEditText.enableAction(drawableRight: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)

fun TextInputEditText.disableAction() = setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
