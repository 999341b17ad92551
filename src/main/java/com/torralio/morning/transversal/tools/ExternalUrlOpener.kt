/*
 * Opens a URL in whichever external app handles ACTION_VIEW for it, fulfilling the shared
 * UrlOpener contract so screens can hand off links without knowing about intents.
 */
package com.torralio.morning.transversal.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.torralio.android.common.webview.UrlOpener
import com.torralio.morning.R

import javax.inject.Inject

import timber.log.Timber

class ExternalUrlOpener @Inject
constructor() : UrlOpener {

    override fun open(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            activity.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // URI; catching it keeps the calling activity alive and shows the user a long toast
            // instead.
            Timber.v(activityNotFoundException, "No app found")
            Toast.makeText(activity, activity.getString(R.string.error_opening_system_app),
                    Toast.LENGTH_LONG).show()
        }
    }
}
