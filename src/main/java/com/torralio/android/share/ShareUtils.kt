/*
 * Starts a plain-text send intent aimed at one installed app, or shows a long toast and returns
 * false when the text is null or no matching app resolves. Each share method builds the intent,
 * then isShareAppInstalled checks for the app and also sets the intent's explicit target class, so
 * it must run before startActivity. The new-task flag lets a non-activity context start the share
 * screen.
 */
package com.torralio.android.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.torralio.morning.R

open class ShareUtils(protected val mContext: Context) {

    companion object {
        private var FACEBOOK_APP_ID: String = "com.facebook.katana"
        private var TWITTER_APP_ID: String = "com.twitter.android"
    }

    @Suppress("DEPRECATION")
    open fun shareOnFacebook(shareUrl: String?): Boolean {
        shareUrl?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.type = "text/plain"

            if (isShareAppInstalled(shareIntent, FACEBOOK_APP_ID)) {
                mContext.startActivity(shareIntent)
                return true
            }
        }

        // Reached both for a null url and for a missing app, so the same toast covers both cases.
        Toast.makeText(mContext, R.string.facebook_share_not_available, Toast.LENGTH_LONG).show()

        return false
    }

    @Suppress("DEPRECATION")
    open fun shareOnTwitter(textMessage: String?): Boolean {
        textMessage?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, textMessage)
            shareIntent.type = "text/plain"
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (isShareAppInstalled(shareIntent, TWITTER_APP_ID)) {
                mContext.startActivity(shareIntent)
                return true
            }
        }

        Toast.makeText(mContext, R.string.twitter_share_not_available, Toast.LENGTH_LONG).show()

        return false
    }


    @Suppress("DEPRECATION")
    protected fun isShareAppInstalled(shareIntent: Intent, appId: String): Boolean {
        val packageManager = mContext.packageManager
        val resInfos = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfos) {
            if (resolveInfo.activityInfo != null) {
                val packageName = resolveInfo.activityInfo.packageName
                if (packageName != null && packageName.startsWith(appId)) {
                    shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    return true
                }
            }
        }

        return false
    }



}
