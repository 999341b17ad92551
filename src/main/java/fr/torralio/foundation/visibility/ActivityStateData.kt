package fr.torralio.foundation.visibility

import android.app.Activity
import unnamed.ActivityState

/**
 * The lifecycle state an activity just reached, with that activity (none before the first one).
 */
data class ActivityStateData(
    val state: ActivityState,
    val activity: Activity? = null,
)
