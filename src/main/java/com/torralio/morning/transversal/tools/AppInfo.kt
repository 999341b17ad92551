/*
 * Tells production builds apart by comparing the generated BuildConfig flavor name with a fixed
 * flavor string.
 */
package com.torralio.morning.transversal.tools

import android.content.Context

import com.torralio.morning.BuildConfig

import javax.inject.Inject

class AppInfo @Inject
constructor(val context: Context) {

    val isProduction: Boolean
        get() = BuildConfig.FLAVOR == "googleplay"
}
