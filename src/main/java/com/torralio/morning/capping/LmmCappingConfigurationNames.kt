package com.torralio.morning.capping

import com.torralio.android.common.extension.secondsToLongMs

// The names LmmCappingConfiguration uses on the capping configuration's intervals.

/** The wait after a successful hello (the configuration's hello_to_ping_interval). */
val Capping.helloSuccessInterval: Double?
    get() = helloToPingInterval

/** A number of seconds in milliseconds, as for a Float. */
fun Number.secondsToLongMs(): Long = toFloat().secondsToLongMs()
