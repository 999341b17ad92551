/*
 * Tells whether each of three fixed packages is installed, each check passing the caller's context
 * to SystemUtils.isAppInstalled.
 */
package com.torralio.android.common.system

import android.content.Context

object LMDAppsUtils{
    /**
     * Ids are matched exactly, so editing one changes which package its check looks for.
     */
    private const val LMM_PACKAGE_ID = "com.torralio.morning"
    private const val JLM_PACKAGE_ID = "com.torralio.androidapp.journal"
    private const val AEC_PACKAGE_ID = "com.torralio.androidapp"

    fun isLmmInstalled(context: Context): Boolean{ return SystemUtils.isAppInstalled(context, LMM_PACKAGE_ID)}
    fun isJlmInstalled(context: Context): Boolean{ return SystemUtils.isAppInstalled(context, JLM_PACKAGE_ID)}
    fun isAecInstalled(context: Context): Boolean{ return SystemUtils.isAppInstalled(context, AEC_PACKAGE_ID)}
}
