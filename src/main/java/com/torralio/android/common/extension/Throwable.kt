package com.torralio.android.common.extension

import com.crashlytics.android.Crashlytics

/**
 * Wrapper function with Crashlytics.logException
 */
fun logException(throwable: Throwable) = throwable.crashlyticsLogException()

/**
 * Wrapper for Crashlytics#log message function
 */
fun log(message: String?) {
    // Null messages are not sent to Crashlytics.
    message?.let {
        it.crashlyticsLog()
    }
}

fun String.crashlyticsLog() {
    Crashlytics.log(this)
}

/**
 * Any Exception from Crashlytics is swallowed so logging never throws to the caller.
 */
fun Throwable.crashlyticsLogException() {
    try {
        Crashlytics.logException(this)
    } catch (ignored: Exception) {
        // We do not care is something goes wrong with Crashlytics
    }
}
