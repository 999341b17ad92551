package com.torralio.android.account.subscription.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.account.ui.TextStyleManagerInterface
import com.torralio.android.analytics.Properties
import com.torralio.android.analytics.events.Page

/*
 * Names SubscriptionPreviewActivity's first-commit lines use. Declared in the activity's package, below the explicit
 * imports: positional calls still reach the constructors, named ones that the constructors lack come here.
 */

/** The account page properties by the names the preview screen gives them: the width, the referrer, the outside source. */
fun LMDAccountProperties(width: Int?, referrer: String? = null, source: String? = null): LMDAccountProperties =
    LMDAccountProperties(widthPixels = width, source = referrer, externalSource = source)

/** A page by its name. */
fun Page(pageName: String, properties: Properties): Page = Page(pageName, properties)

fun SubscriptionRegistrationActivity.Companion.newIntent(context: Context, productId: String, token: String): Intent =
    createIntent(context, productId, token)

val TextStyleManagerInterface.titleFont: Typeface
    get() = getTitleFont()

val TextStyleManagerInterface.subTitleFont: Typeface
    get() = getSubTitleFont()
