package com.torralio.morning.refonte.feature.kiosk.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import com.torralio.morning.push.manager.AppLaunchSourceManager
import unnamed.AppsFlyerServiceImpl
import unnamed.KioskViewModel
import unnamed.RefreshEditionsUiState

// The names KioskActivity reads on the view model and services, which carry these members under
// other names.

/** The state of the list of editions. */
val KioskViewModel.kioskViewState: LiveData<RefreshEditionsUiState>
    get() = editions

/** A new intent of [activity]: the activity that opens deep links from now on. */
fun AppsFlyerServiceImpl.openUrl(activity: Activity, intent: Intent, isLaunch: Boolean) =
    handleIntent(activity, intent, isLaunch)

/** Reads where the app was launched from in [intent]. */
fun AppLaunchSourceManager.init(intent: Intent?) = handleIntent(intent)
