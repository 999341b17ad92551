/*
 * These extensions return lazy delegates for Activity, View and both Fragment classes that look up
 * a view by id on first read and then cache it. The bindView forms cast the found view to the
 * requested type. The bindViewOrNull forms return null when the id is not found. The Fragment
 * forms also yield null when the fragment has no view.
 */
package com.torralio.android.common.extension

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * The delegate uses no locking, so it should only be read from one thread, such as the main
 * thread.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> unsafeLazy(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer) as Lazy<T>
}

// Bindings for Activities
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bindView(@IdRes res: Int): Lazy<T> {
    return unsafeLazy { findViewById<View>(res) as T }
}

fun <T : View> Activity.bindViewOrNull(@IdRes res: Int): Lazy<T?> {
    return unsafeLazy { findViewById<T>(res) }
}

// Bindings for Views
@Suppress("UNCHECKED_CAST")
fun <T : View> View.bindView(@IdRes res: Int): Lazy<T> {
    return unsafeLazy { findViewById<View>(res) as T }
}

fun <T : View> View.bindViewOrNull(@IdRes res: Int): Lazy<T?> {
    return unsafeLazy { findViewById<T>(res) }
}

// Bindings for Support Fragments
@Suppress("UNCHECKED_CAST")
fun <T : View> Fragment.bindView(@IdRes res: Int): Lazy<T> {
    // The value is computed once on first read, so read it only after the fragment's view has been
    // created.
    return unsafeLazy { view?.findViewById<View>(res) as T }
}

fun <T : View> Fragment.bindViewOrNull(@IdRes res: Int): Lazy<T?> {
    return unsafeLazy { view?.findViewById<T>(res) }
}

// Bindings for Fragments
@Suppress("UNCHECKED_CAST")
fun <T : View> android.app.Fragment.bindView(@IdRes res: Int): Lazy<T> {
    return unsafeLazy { view?.findViewById<View>(res) as T }
}

fun <T : View> android.app.Fragment.bindViewOrNull(@IdRes res: Int): Lazy<T?> {
    return unsafeLazy { view?.findViewById<T>(res) }
}
