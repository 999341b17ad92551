package com.torralio.android.account.extension

/** The callers' form of logException: sends the throwable to the crash reports. */
fun Throwable.logException() = crashlyticsLogException()
