/*
 * View helpers for inflating into a parent, switching visibility, and showing or hiding the soft
 * keyboard through InputMethodManager.
 */
package com.torralio.android.account.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Returning the view through also lets visibility calls be chained.
 */
fun View.visible() = also {
    visibility = View.VISIBLE
}

fun View.invisible() = also {
    visibility = View.INVISIBLE
}

fun View.gone() = also {
    visibility = View.GONE
}

/**
 * toggleSoftInput flips the keyboard state, so calling this while it is shown can hide it.
 */
fun View.showKeyboard() {
    ((context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY))
}

fun View.hideKeyboard() {
    ((context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0))
}
