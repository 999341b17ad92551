/*
 * Picks display text for a GenericError, falling back through two client messages to a string
 * resource.
 */
package com.torralio.android.account.extension

import android.content.Context
import android.text.TextUtils
import com.torralio.android.account.GenericError
import com.torralio.android.account.R

fun GenericError.getMessage(context: Context?): String {
    return when {
        // Use new client message
        !TextUtils.isEmpty(newClientMessage) -> {
            newClientMessage.toString()
        }
        // use client message
        !TextUtils.isEmpty(clientMessage) -> {
            clientMessage.toString()
        }
        // set error message
        else -> {
            // Without a context this yields an empty string.
            context?.getString(R.string.authentication_generic_error) ?: ""
        }
    }
}
