/*
 * Applies the app's toolbar styling to an ActionBar: up navigation, a visible title and a solid
 * background from the toolbar color resource.
 */
package com.torralio.android.account.extension

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import com.torralio.android.account.R

/**
 * Configure the action bar and the system bar colors with the given title
 */
fun ActionBar.toolbarCustom(activity: Activity, window: Window, textTitle: String?) {
    setDisplayHomeAsUpEnabled(true)
    setDisplayShowTitleEnabled(true)
    setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.toolbar)))
    title = textTitle
    // The navigation and status bar color setters exist only from Lollipop, so older devices keep
    // their system defaults.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.navigationBarColor = ContextCompat.getColor(activity, R.color.toolbar)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.statusbar)
    }
}
