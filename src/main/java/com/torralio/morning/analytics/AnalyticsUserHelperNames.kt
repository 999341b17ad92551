package com.torralio.morning.analytics

import com.torralio.android.account.synchronization.SynchronizationController

// The names AnalyticsUserHelper uses on the account classes.

/** The synchronised subscriber's selection code. */
internal val SynchronizationController.selectionCode: String?
    get() = getSelectionCode()
