package com.torralio.morning.transversal.ui.activity

import android.content.Context
import android.content.Intent
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker
import com.torralio.android.account.synchronization.SynchronizationController
import com.torralio.android.account.ui.PreferencesListActivity

// The names the classic base activity uses on the account classes.

/** The sign-in screen's intent: [PreferencesListActivity.IntentFactory.createIntent]. */
internal fun PreferencesListActivity.IntentFactory.getStartAuthIntent(
    context: Context, action: String?, navSource: String?, articleId: Long
): Intent = createIntent(context, action, navSource, articleId)

/** The synchronised user's id. */
internal val SynchronizationController.id: String?
    get() = getId()

/** Whether a purchase of the billing channel is still unfinished. */
internal val InAppPurchaseScreenBlocker.isBillingChannelPending: Boolean
    get() = isBillingChannelPending()
