/*
 * Hosts settings screens as fragments in one container, choosing the first fragment from the
 * launch intent's extras. On a fresh creation it either stacks a requested fragment on top of a
 * SettingsFragment parent or shows it alone, and showFragment pushes further screens the same way.
 * Back presses, the toolbar home button and successful results for request codes 10 to 13 are all
 * routed to settingsSchemeNavigator. The theme mode from user settings is applied both at creation
 * and on every resume.
 */
package com.torralio.morning.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import dagger.android.HasAndroidInjector
import fr.torralio.foundation.navigation.NavigationInfo
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import fr.torralio.settings.settings.ViewSource
import fr.torralio.settings.settings.ViewSourceType
import fr.torralio.settings.settings.ViewState
import fr.torralio.settings.settings.ViewStateType
import javax.inject.Inject
import unnamed.ActivityInjector
import unnamed.BundleUtils
import unnamed.ReceiptCheckManager
import unnamed.SettingsFragment
import unnamed.SettingsSchemeNavigator
import unnamed.SilentLoginManager

class SettingsActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var settingsSchemeNavigator : SettingsSchemeNavigator

    @Inject
    lateinit var silentLoginManager: SilentLoginManager

    @Inject
    lateinit var receiptCheckManager: ReceiptCheckManager



    companion object {

        // Does nothing when called from within the settings screen itself.
        fun start(activity: Activity, fragmentDataMap: Map<String, Any>) {
            if (activity !is SettingsActivity) {
                // The map becomes the intent extras, so onCreate reads the fragment class name,
                // the add-with-parent flag and the view state from these keys.
                val intent = Intent(activity, SettingsActivity::class.java).apply {
                    putExtras(BundleUtils.toBundle(fragmentDataMap))
                }
                // The outcome is delivered to the caller's onActivityResult under this request
                // code, not to this activity.
                activity.startActivityForResult(
                    intent,
                    40356
                )
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector


    fun showFragment(fragmentClass: Class<out Fragment>, fragmentDataMap: Map<String, Any>) {
        // The fragment is built through the fragment factory from its class name, so it must be
        // instantiable that way.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            fragmentClass.name
        )
        fragment.arguments = BundleUtils.toBundle(fragmentDataMap)

        supportFragmentManager.beginTransaction().apply {
            // Enter slides up, the outgoing screen scales down; on pop the previous screen scales
            // back up and this one slides out.
            setCustomAnimations(
                R.anim.bottom_sheet_slide_in,
                R.anim.scale_down_settings,
                R.anim.scale_up_settings,
                R.anim.bottom_sheet_slide_out
            )
            replace(R.id.container, fragment)
            // Adding to the back stack lets a pop bring back the replaced screen instead of
            // leaving the container empty.
            addToBackStack(fragment.tag)
            commit()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for codes 10 and 12 go to handleResult and those for 11 and 13 go to
        // handleAlternateResult, each after close; cancelled results or a null intent are ignored.
        if (requestCode == 10 && data != null && resultCode == Activity.RESULT_OK) {
            settingsSchemeNavigator.close(this)
            settingsSchemeNavigator.handleResult(this, data)
        }

        if(requestCode == 11 && data != null && resultCode == Activity.RESULT_OK ) {
            settingsSchemeNavigator.close(this)
            settingsSchemeNavigator.handleAlternateResult(this, data)
        }

        if (requestCode == 12 && data != null && resultCode == Activity.RESULT_OK) {
            settingsSchemeNavigator.close(this)
            settingsSchemeNavigator.handleResult(this, data)
        }

        if(requestCode == 13 && data != null && resultCode == Activity.RESULT_OK ) {
            settingsSchemeNavigator.close(this)
            settingsSchemeNavigator.handleAlternateResult(this, data)
        }

    }

    /**
     * super is never called, so the system never pops the fragment back stack itself; back
     * handling is left entirely to the navigator.
     */
    override fun onBackPressed() {
        settingsSchemeNavigator.close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected lateinit fields are read in onResume, onBackPressed and onActivityResult,
        // and reading one before it is set throws.
        ActivityInjector.inject(this)
        // Applied before super.onCreate so the activity is created with the chosen mode.
        applyNightMode()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // After recreation the fragment manager restores its own fragments, so adding them again
        // here would duplicate them.
        if (savedInstanceState == null) {
            intent.extras?.let { extras ->
                val fragmentClassName = extras.getString("fragment_class_name_key")
                // Without a class name nothing is added and the container stays empty.
                fragmentClassName?.let {

                    val addWithParent = extras.getBoolean("fragment_class_settings_add", true)
                    val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClassName)
                    // The whole extras bundle is passed on, including the keys this method reads.
                    fragment.arguments = extras
                    if (addWithParent) {
                        // Example: if the incoming view state's source detail is X, the parent
                        // gets ViewState(SETTINGS, ViewSource(SCHEME, X)) and NavigationInfo(null,
                        // X, null); with no view state, X is null.
                        val viewState = extras.getParcelable<ViewState>("view_state")
                        val settingType = viewState?.source?.detail
                        val parentViewState = ViewState(ViewStateType.SETTINGS,
                            ViewSource(ViewSourceType.SCHEME, settingType))
                        val fragmentData = mapOf(
                            "view_state" to parentViewState,
                            "lmd_navigation_controller_arg_navigation_info" to NavigationInfo(null, settingType, null)
                        )


                        val parentFragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, SettingsFragment::class.java.name).also {
                            it.arguments = BundleUtils.toBundle(fragmentData)
                        }
                        // The parent goes in first without animation, so popping the requested
                        // fragment reveals the settings list rather than an empty container.
                        supportFragmentManager.beginTransaction().apply {
                            add(R.id.container, parentFragment)
                            addToBackStack(fragment.tag)
                            commit()
                        }

                        supportFragmentManager.beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.bottom_sheet_slide_in,
                                R.anim.scale_down_settings,
                                R.anim.scale_up_settings,
                                R.anim.bottom_sheet_slide_out
                            )
                            replace(R.id.container, fragment)
                            addToBackStack(fragment.tag)
                            commit()
                        }
                    } else {
                        // An empty back stack gets a plain add; otherwise the requested fragment
                        // replaces the current one.
                        if(supportFragmentManager.backStackEntryCount == 0){
                            supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(
                                    R.anim.bottom_sheet_slide_in,
                                    R.anim.scale_down_settings,
                                    R.anim.scale_up_settings,
                                    R.anim.bottom_sheet_slide_out
                                )
                                add(R.id.container ,fragment)
                                addToBackStack(fragment.tag)
                                commit()
                            }
                        }else{
                            supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(
                                    R.anim.bottom_sheet_slide_in,
                                    R.anim.scale_down_settings,
                                    R.anim.scale_up_settings,
                                    R.anim.bottom_sheet_slide_out
                                )
                                replace(R.id.container, fragment)
                                addToBackStack(fragment.tag)
                                commit()
                            }
                        }


                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button takes the same path as a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        // Both managers are refreshed before super.onResume, each with its own current value.
        silentLoginManager.refresh(silentLoginManager.currentValue())
        receiptCheckManager.refresh(receiptCheckManager.currentValue())
        super.onResume()
        // Re-applied on each resume so a theme change made elsewhere takes effect when the user
        // returns.
        applyNightMode()
    }

    fun applyNightMode() {
        // Only "light" and "dark" change the mode; any other value leaves the current default
        // night mode as it is.
        MorningApplication.Companion.instance().userSettings().themeMode().let {
            if (it == "light") AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else if (it == "dark") AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

    }
}
