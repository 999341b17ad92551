/*
 * Supplies the account screens' navigation settings. Only the subscription entry is enabled, the
 * other feature flags are false, and no home or menu fragment is given. openSubscription builds an
 * intent for SubscriptionPreviewActivity and fills its two navigation-source extras in one of two
 * ways: from the caller's arguments, or, when no source is passed, from the injected
 * AnalyticsSourceGetter looked up by article id. In the second case the activity is started from
 * inside the listener, so it starts only if the getter calls onResponse.
 */
package com.torralio.morning.account.pricinginfo

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity
import com.torralio.android.account.ui.AnalyticsSourceGetter
import com.torralio.android.account.ui.AppPreferencesNavigation

import javax.inject.Inject

/**
 * Default application preferences navigation.
 */
class AppPreferencesNavigationImpl @Inject
constructor(

        private val analyticsSourceGetter: AnalyticsSourceGetter

) : AppPreferencesNavigation {

    override val notifications = false

    override val subscription = true

    override val homeReorder = false

    override val menuReorder = false

    override val homeFragment: Fragment? = null

    override val homeClass: Class<out Fragment>? = null

    override val menuFragment: Fragment? = null

    override val menuFragmentClass: Class<out Fragment>? = null

    override val fontSettings = false

    // A non-null source takes priority over articleId, and when both are null the method returns
    // without starting anything.
    override fun openSubscription(context: Context, source: String?, externalSource: String?, articleId: Long?) {

        var intent = Intent(context, SubscriptionPreviewActivity::class.java)

        if(source != null) {

            intent.putExtra("com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_string", source)
            // externalSource can be null
            intent.putExtra("com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_external", externalSource)

            context?.startActivity(intent)

        } else if(articleId != null) {

            // Both extras are set on the same intent the outer method created, and a null
            // dneSource leaves the source-string extra unset.
            analyticsSourceGetter.getSource(
                    articleId,
                    object : AnalyticsSourceGetter.SourceResponseListener {
                        override fun onResponse(dneSource: String?, lmAppSource: String?) {
                            if(dneSource != null) {
                                intent.putExtra("com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_string", dneSource)
                            }
                            // externalSource can be null
                            intent.putExtra("com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.nav_source_external", lmAppSource)

                            context?.startActivity(intent)
                        }
                    }
            )
        }

    }
}
