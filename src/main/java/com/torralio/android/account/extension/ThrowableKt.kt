/*
 * Forwards messages and exceptions to Crashlytics; a null message is dropped, and any Exception
 * thrown while reporting an exception is swallowed.
 */
package com.torralio.android.account.extension

import com.crashlytics.android.Crashlytics

fun logException(throwable: Throwable) {
    throwable.crashlyticsLogException()
}

fun log(message: String?) {
    message?.let { it.crashlyticsLog() }
}

fun String.crashlyticsLog() {
    Crashlytics.log(this)
}

fun Throwable.crashlyticsLogException() {
    try {
        Crashlytics.logException(this)
    } catch (exception: Exception) {
        // NOP
    }
}
