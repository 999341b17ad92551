package com.torralio.android.common.extension

import android.util.SparseArray

import java.util.ConcurrentModificationException

/**
 * Perform an action for every item contained into the [SparseArray]
 */

inline fun <E> SparseArray<E>.forEach(action: (Int, E) -> Unit) {
    // Size is captured first so that an action adding or removing entries throws
    // ConcurrentModificationException on the next step.
    val initialSize = size()
    for (i in (0..(size() - 1))) {
        if (initialSize != size()) throw ConcurrentModificationException()
        action(keyAt(i), valueAt(i))
    }
}
