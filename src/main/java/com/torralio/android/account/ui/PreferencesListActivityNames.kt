package com.torralio.android.account.ui

import android.view.View
import com.torralio.android.account.extension.bindView
import com.torralio.android.account.extension.bindViewOrNull
import unnamed.OptionalViewBinder
import unnamed.UiHelper
import unnamed.ViewBinder

/*
 * The view look-ups PreferencesListActivity calls on the account screens' helpers (imported there as ViewUtils).
 */

/** The view the binder names, looked up on first read. */
fun <T : View> UiHelper.lazyView(binder: ViewBinder<T>): Lazy<T> = binder.activity.bindView(binder.id)

/** The view the binder names, or null when the layout has none; looked up on first read. */
fun <T : View> UiHelper.lazyView(binder: OptionalViewBinder<T>): Lazy<T?> = binder.activity.bindViewOrNull(binder.id)
