/*
 * Inflates layouts into a parent, sets visibility in chainable form, applies elevation where the
 * API supports it, and reads the theme's action bar height in pixels.
 */
package com.torralio.android.common.extension

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * attachToRoot defaults to false, so the inflated view is returned without being added.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * apply returns the view itself, so calls can be chained.
 */
fun View.visible() = apply { visibility = View.VISIBLE }

fun View.invisible() = apply { visibility = View.INVISIBLE }

fun View.gone() = apply { visibility = View.GONE }

fun View.visibility(param: Int) = apply { this.visibility = param }

fun View.elevationCompat(elevation: Float) {
    // Only API 21 and above set elevation; on 20 and lower the call does nothing.
    if (Build.VERSION.SDK_INT >= 21) {
        this.elevation = elevation
    }
}

val Context.actionBarSize: Int
    get() {
        val typedValue = TypedValue()
        // The attribute resolves to a dimension resource id, which getDimensionPixelSize turns
        // into pixels.
        this.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        return this.resources.getDimensionPixelSize(typedValue.resourceId)
    }
