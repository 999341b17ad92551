/*
 * Builds an indefinite snackbar by inflating an error layout into the snackbar's own layout; the
 * returned Snackbar is not shown yet, so the caller must call show().
 */
package com.torralio.android.account.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.R

/**
 * Create snackbar used for display error result
 */
@SuppressLint("RestrictedApi")
fun snackbarCustom(view: View, activity: Activity, message: String): Snackbar {
    // With blank text and LENGTH_INDEFINITE, the built-in message stays empty and the bar remains
    // until the custom action dismisses it.
    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val customView = inflater.inflate(R.layout.snackbar_error, null)
    val textMessage = customView.findViewById<View>(R.id.snackbar_message) as TextView
    val textAction = customView.findViewById<View>(R.id.snackbar_action) as TextView

    textMessage.text = message

    textAction.setOnClickListener { snackbar.dismiss() }

    snackbarLayout.setPadding(0, 0, 0, 0)
    // Index 0 puts the custom view before the layout's existing children.
    snackbarLayout.addView(customView, 0)

    return snackbar
}
