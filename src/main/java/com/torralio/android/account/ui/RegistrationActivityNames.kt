package com.torralio.android.account.ui

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.appcompat.app.ActionBar
import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.R
import com.torralio.android.account.extension.bindView
import com.torralio.android.account.registration.RegistrationFinishedListener
import unnamed.ActivityViewBinder
import unnamed.UiHelper

/*
 * The names the classic account screens of this package (RegistrationActivity, PreferencesListActivity) call
 * on the account screens' helpers, which they import as ViewUtils.
 */

/** The view the binder names, looked up on first read. */
fun <T : View> UiHelper.lazyBind(binder: ActivityViewBinder<T>): Lazy<T> = binder.activity.bindView(binder.id)

/** The error snackbar over view; a null message shows an empty one. */
fun UiHelper.showErrorSnackbar(view: View, activity: Activity, message: String?): Snackbar = snackbar(view, activity, message ?: "")

/** Titles the screen's action bar. */
fun UiHelper.setupToolbar(actionBar: ActionBar, activity: Activity, window: Window, title: String) =
    setupActionBar(actionBar, activity, window, title)

/** The sign-up screen's fragment container (`container` of activity_preferences_detail). */
internal val RegistrationActivity.container: View
    get() = findViewById(R.id.container)

/**
 * The sign-up form's outcome as RegistrationActivity hears it: the account is created, or the user asks to log in
 * with an existing one.
 */
interface RegistrationListener : RegistrationFinishedListener {

    fun onSubscriptionCompleted()

    fun onLoginRequested(email: String)

    fun onRegistrationCompleted()

    override fun onRegistrationSucceed() = onRegistrationCompleted()

    override fun onAskedToLogin(email: String) = onLoginRequested(email)
}
