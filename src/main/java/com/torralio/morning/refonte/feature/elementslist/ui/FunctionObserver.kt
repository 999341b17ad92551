package com.torralio.morning.refonte.feature.elementslist.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] forwarding each value to [function]; equal to any observer adapting the same function.
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hash follow the wrapped function, so a second adapter around the same function
     * matches this observer.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = function.hashCode()
    override fun onChanged(t: Any?) = function(t)
}
