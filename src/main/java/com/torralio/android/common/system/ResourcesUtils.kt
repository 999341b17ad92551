/*
 * Reads string and integer resources through the application context, returning a neutral value
 * instead of failing when no context is given.
 */
package com.torralio.android.common.system

import android.content.Context
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

object ResourcesUtils {

    fun getString(context: Context?, @StringRes ressourceId: Int): String {
        return context?.applicationContext?.let { ctx -> ctx.resources.getString(ressourceId) } ?: ""
    }

    fun getInteger(context: Context?, @IntegerRes ressourceId: Int): Int {
        // A null context yields 0, which callers cannot tell apart from a stored zero.
        return context?.applicationContext?.let { ctx -> ctx.resources.getInteger(ressourceId) } ?: 0
    }
}
