package com.torralio.android.common.visibility

/**
 * The names WebviewVisibilityManager gives the app's visibility types: the app's one
 * AppVisibilityHelper (this package's AppVisibilityHelper.kt is a second copy of it, left out) and
 * the states it reports.
 */
typealias AppVisibilityHelper = fr.torralio.foundation.visibility.AppVisibilityHelper

typealias ApplicationState = fr.torralio.foundation.visibility.ApplicationState

typealias ActivityState = unnamed.ActivityState
