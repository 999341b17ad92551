package com.torralio.android.common.extension

import android.app.Activity
import unnamed.BundleUtils

/*
 * The name under which CustomerCareHelper (com.torralio.androidapp.customercare) sends its support mail.
 */

/** Opens the user's mail app on a new mail to [mail] with [subject] and [body]. */
fun Activity.intentEmail(mail: String, subject: String?, body: String?) = BundleUtils.sendEmail(this, mail, subject, body)
