/*
 * Holds one launch source string that subclasses share. An empty value reads back through
 * launchSource as null.
 */
package com.torralio.morning.analytics.providers

import android.content.Context
import android.text.TextUtils

open class BaseAnalyticsProvider(open val context: Context) {

    private var mLaunchSource: String = ""

    val launchSource: String?
        get() = if (!TextUtils.isEmpty(mLaunchSource)) mLaunchSource else null

    fun addLaunchSource(launchSource: String) {
        mLaunchSource = launchSource
    }
}
