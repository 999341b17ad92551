/*
 * Contract for opening an FAQ and contacting support, plus two flags.
 */
package com.torralio.android.account.ui

import android.content.Context

interface CustomerCareLauncher {
    val hasFaq: Boolean
    fun launchFaq(context: Context)
    val active: Boolean
    fun contactUs(context: Context)
}
