package com.torralio.android.analytics.events

import com.torralio.android.analytics.Properties

/**
 * Used to track action on the user like:
 * - Click
 * - Scroll
 * - key input
 * - Play media
 * - ...
 *
 * @param value Action name
 * @param properties Additional properties to add
 */
class Track(val value: String, val properties: Properties = Properties())
