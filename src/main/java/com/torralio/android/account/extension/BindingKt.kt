/*
 * Lazy view lookups for activities, views and both fragment types: each delegate runs findViewById
 * on first read and caches the result, so it must not be read before the layout or fragment view
 * exists. Plain variants cast to a non-null T and throw when nothing is found; OrNull variants
 * yield null.
 */
package com.torralio.android.account.extension

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode

fun <T : View> Activity.bindView(res: Int): Lazy<T> = unsafeLazy { findViewById<View>(res) as T }

fun <T : View> Activity.bindViewOrNull(res: Int): Lazy<T?> = unsafeLazy { findViewById<T>(res) }

fun <T : View> View.bindView(res: Int): Lazy<T> = unsafeLazy { findViewById<View>(res) as T }

fun <T : View> Fragment.bindView(res: Int): Lazy<T> = unsafeLazy { view?.findViewById<View>(res) as T }

fun <T : View> Fragment.bindViewOrNull(res: Int): Lazy<T?> = unsafeLazy {
    view?.findViewById<T>(res)
}

fun <T : View> android.app.Fragment.bindView(res: Int): Lazy<T> = unsafeLazy { view?.findViewById<View>(res) as T }

fun <T : View> android.app.Fragment.bindViewOrNull(res: Int): Lazy<T?> = unsafeLazy {
    view?.findViewById<T>(res)
}

/**
 * NONE mode skips locking, so the first read should happen on one thread.
 */
private fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
