package com.torralio.android.common.extension

/**
 * Extension to close an [AutoCloseable] without exception.
 */
fun AutoCloseable?.closeQuietly() {
    // Catches Throwable, so any error from close is swallowed. A null receiver does nothing.
    try {
        this?.close()
    } catch (rethrown: Throwable) {
        // do nothing
    }
}
