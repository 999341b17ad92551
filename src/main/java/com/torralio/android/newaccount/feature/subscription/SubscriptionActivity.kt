/*
 * Hosts the subscription screen. It injects its dependencies, adds a SubscriptionFragment to the
 * container and closes itself based on results from the login and purchase flows. The article id
 * is read from the launch intent and kept for other code to read. Fragments reach the activity's
 * injector through injector().
 */
package com.torralio.android.newaccount.feature.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import unnamed.AccountHelper
import unnamed.AccountHelperImpl
import unnamed.AndroidInjection
import unnamed.AndroidInjector
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.BaseActivity
import unnamed.HasAndroidInjector
import unnamed.Injector
import unnamed.R
import unnamed.SubscriptionFragment
import unnamed.SubscriptionFragment.SubscriptionFragmentListener

/**
 * Display and allow to subscribe to subscription product
 */
class SubscriptionActivity : BaseActivity(), HasAndroidInjector, SubscriptionFragmentListener {

    /**
     * onActivityResult matches on these request codes, so whoever starts the login or purchase
     * activity must use them.
     */
    companion object {
        const val LOGIN_REQUEST_CODE = 51
        const val BUY_SUBSCRIPTION_REQUEST_CODE = 68
    }

    /** Articles Id */
    var articleId: Long? = null

    @Inject
    lateinit var analytics: Analytics

    /** Account helper */
    @Inject
    lateinit var accountHelper: AccountHelper

    @Inject
    lateinit var androidInjector: AndroidInjector<Any>

    override public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit {
        when (requestCode) {
            // After login the activity always closes, whatever the result code. User rights are
            // refreshed through the cast to AccountHelperImpl, which throws ClassCastException for
            // any other implementation, and a registration event is tracked.
            LOGIN_REQUEST_CODE -> {
                // Refresh the user rights.
                (accountHelper as AccountHelperImpl).refreshUserRights()

                // Send tracking
                analytics.track(AnalyticsEvent("subscription_registered"))

                finish()
            }

            // A cancelled or failed purchase leaves the screen open.
            BUY_SUBSCRIPTION_REQUEST_CODE -> {
                // Finish the activity only on success
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before the base
        // class's creation code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subscription)
        // Bundle.getLong returns 0 when the key is absent, so articleId is null only when the
        // intent or its extras are null.
        articleId = intent?.extras?.getLong("com.torralio.androidapp.features.subscription.view.SubscriptionPreviewActivity.article_id")

        SubscriptionFragment().let { fragment ->
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
        }
    }

    override fun injector(): Injector<Any> {
        return androidInjector
    }

}
