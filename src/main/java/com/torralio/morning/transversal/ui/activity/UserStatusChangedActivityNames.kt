package com.torralio.morning.transversal.ui.activity

import com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity

// The names UserStatusChangedActivity uses on the kiosk screen.

/** The kiosk screen's launchers: its companion object. */
internal val KioskActivity.Companion.Launcher: KioskActivity.Companion
    get() = this
