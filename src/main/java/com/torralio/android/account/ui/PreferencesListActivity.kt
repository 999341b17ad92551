/*
 * Hosts the account preferences list around a PreferencesListFragment that is declared in the
 * layout, with Dagger injection, a toolbar and analytics. onCreate passes the navigation source
 * and article id from the intent to the fragment and checks whether the layout has
 * layout_container to set two-pane mode. On a first creation it may also open one section of the
 * fragment. onSaveInstanceState writes not_first_time so that a recreated activity does not open
 * that section again. Spacer views are shown only in two-pane landscape, and this is worked out
 * again on each configuration change.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import com.torralio.android.account.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.torralio.android.account.AccountController
import com.torralio.android.account.ApplicationAuthenticable
import com.torralio.android.account.analytics.LMDAccountFromProperties as ScreenParams
import com.torralio.android.account.analytics.LMDAccountProperties as DisplayParams
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Track as AnalyticsEvent
import unnamed.BaseActivity
import unnamed.Logger
import unnamed.OptionalViewBinder
import unnamed.ViewBinder
import unnamed.articleId
import unnamed.firstItemView
import unnamed.navSource
import unnamed.navSourceExternal
import unnamed.selectFirstItem
import unnamed.UiHelper as ViewUtils
import javax.inject.Inject

class PreferencesListActivity : BaseActivity(), HasAndroidInjector {

    companion object IntentFactory {

        /**
         * The intent always launches on the AUTH section. navSource is added only when it is
         * non-null, so for the default argument onCreate reads null under nav_source.
         */
        fun createIntent(context: Context, action: String?, navSource: String? = null, articleId: Long): Intent {
            val intent = Intent(context, PreferencesListActivity::class.java)
                .apply {
                    putExtra("LAUNCH_SCREEN_KEY", PreferencesListFragment.Section.AUTH)
                    putExtra("FROM_EXTRA", action)
                    putExtra("ARTICLE_ID", articleId)
                    if (navSource != null) {
                        putExtra("nav_source", navSource)
                    }
                }
            return intent
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Inject
    lateinit var accountController: AccountController
    
    @Inject
    lateinit var analytics: Analytics
    
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    
    /**
     * The spacers may be absent from the layout, so these binders yield nullable views and
     * updateSpacesVisibility uses safe calls on them.
     */
    private val spaceLeft by ViewUtils.lazyView(OptionalViewBinder<Space>(this, R.id.space_left))
    private val spaceRight by ViewUtils.lazyView(OptionalViewBinder<Space>(this, R.id.space_right))
    private val toolbar by ViewUtils.lazyView(ViewBinder<Toolbar>(this, R.id.toolbar))

    /**
     * Set in onCreate before the fragment is configured. It stays false for single-pane layouts.
     */
    var isTwoPane = false

    /**
     * In single-pane mode the spacers are left as the layout defines them. In two-pane mode they
     * are hidden in portrait and shown in any other orientation.
     */
    private fun updateSpacesVisibility(configuration: Configuration) {
        if (isTwoPane) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                spaceLeft?.visibility = View.GONE
                spaceRight?.visibility = View.GONE
            } else {
                spaceLeft?.visibility = View.VISIBLE
                spaceRight?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pops the supportFragmentManager back stack first. A launch flagged hasKilledSchemeActivity then
     * finishes this activity directly instead of taking the default back handling.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (intent.getBooleanExtra("hasKilledSchemeActivity", false) ) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpacesVisibility(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val authenticable = applicationContext as? ApplicationAuthenticable
        // Injection runs before super.onCreate so that analytics and the other injected fields are
        // ready when used later in this method.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences_list)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            ViewUtils.setupToolbar(this, this@PreferencesListActivity, window, getString(R.string.action_pref))
        }
        isTwoPane = findViewById<View>(R.id.layout_container) != null

        // The cast throws if the layout lacks this fragment or holds a different type.
        val preferencesListFragment = supportFragmentManager.findFragmentById(R.id.fragment_preferences_list) as PreferencesListFragment

        val from = intent?.extras?.getString("nav_source")
        val fromExternal = intent?.extras?.getString("nav_source_external")

        // A source of "article" clears both navigation fields on the fragment. Any other value,
        // including null, is passed through unchanged.
        if (from != "article") {
            preferencesListFragment.navSource = from
            preferencesListFragment.navSourceExternal = fromExternal
        } else {
            preferencesListFragment.navSource = null
            preferencesListFragment.navSourceExternal = null
        }
        intent?.extras?.let {
            // getLong gives 0 when extras exist but ARTICLE_ID is absent.
            preferencesListFragment.articleId = it.getLong("ARTICLE_ID")
        }

        val newIntent = intent
        // In two-pane mode the first list item is clicked at once, so the detail pane has content.
        preferencesListFragment.selectFirstItem = isTwoPane
        if (preferencesListFragment.selectFirstItem) {
            preferencesListFragment.firstItemView.performClick()
        }
        val categories = newIntent.categories
        // The notification-preferences category takes precedence over the extra. For example, an
        // intent carrying this category with LAUNCH_SCREEN_KEY set to AUTH still opens ALERTS.
        val screen = if (categories != null && categories.contains("android.intent.category.NOTIFICATION_PREFERENCES")) {
            PreferencesListFragment.Section.ALERTS
        } else {
            newIntent.getSerializableExtra("LAUNCH_SCREEN_KEY") as PreferencesListFragment.Section?
        }
        // True on a fresh start or when the saved bundle lacks the flag. After a rotation,
        // onSaveInstanceState has stored true, so firstTime is false and no section is reopened
        // over the restored state.
        val firstTime = savedInstanceState == null || !savedInstanceState.getBoolean("not_first_time", false)
        if (screen != null && firstTime) {
            when (screen) {
                // The fragment's sections that open a screen of their own.
                PreferencesListFragment.Section.AUTH ->
                    preferencesListFragment.showAuthentication()
                PreferencesListFragment.Section.LOST_PASSWORD ->
                    preferencesListFragment.showResetPassword()
                PreferencesListFragment.Section.ALERTS ->
                    preferencesListFragment.showNotifications()
                else -> Logger.warn("startPreferenceScreen with unknown screen %s", screen.toString())
            }
        } else {
            // The settings screen view is tracked only when no section is opened, and that
            // includes every recreation.
            analytics.track(AnalyticsEvent("account_settings", ScreenParams("account_settings")))
        }
        updateSpacesVisibility(resources.configuration)

        // analytics
        val configMetrics = DisplayMetrics()
        // If windowManager or the display is null, widthPixels stays 0 in the tracked event.
        windowManager?.defaultDisplay?.getMetrics(configMetrics)
        analytics.track(AnalyticsEvent("account_preferences", DisplayParams(configMetrics.widthPixels)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button goes through the same back-stack logic as the back key.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This flag is what makes firstTime false in the next onCreate after recreation.
        outState.putBoolean("not_first_time", true)
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState)
    }
}
