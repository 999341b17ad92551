/*
 * Shows any fragment chosen by the caller under a toolbar, like a single settings page.
 * startPreferences writes the fragment class name, an argument bundle and a title into the intent;
 * onCreate checks for the class name, instantiates that fragment by reflection, applies the
 * arguments and adds it to the container, then sets the title. Starting the activity without the
 * class-name extra makes onCreate throw.
 */
package com.torralio.android.account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.torralio.android.account.AccountController
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.R
import unnamed.UiHelper

/**
 * A "preference-like screen" displaying the fragment it is started with.
 */
class PreferencesActivity : BaseActivity(), HasAndroidInjector {

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    @Inject
    internal lateinit var accountController: AccountController

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        applicationContext as? ComponentProvider
        // Injection happens before super.onCreate so the injected fields are set before anything
        // restored there can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences_detail)
        setSupportActionBar(toolbar)
        supportActionBar?.let { UiHelper.setupActionBar(it, this, window, "") }

        // Both a missing extras bundle and a bundle without the class name are rejected with
        // IllegalArgumentException.
        if (intent.extras == null || !intent.extras!!
                        .containsKey(FRAGMENT_CLASS_NAME_KEY)) {
            throw IllegalArgumentException(
                    PreferencesActivity::class.java.simpleName + " must be started using PreferencesActivity#launchActivity method")
        }

        val className = intent.extras!!.getString(FRAGMENT_CLASS_NAME_KEY) ?: ""
        // The class is looked up by name, so it needs a public no-argument constructor.
        val fragment = Fragment.instantiate(this,
                                            className, null)
        // startPreferences always writes this key, so a null fragmentBundle leaves the fragment
        // with null arguments.
        if (intent.extras!!.containsKey(FRAGMENT_ARGS_KEY)) {
            fragment.arguments = intent.extras!!.getBundle(FRAGMENT_ARGS_KEY)
        }

        supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, null).commit()

        // The action bar was set up with an empty title, which stays unless this key is present.
        if (intent.extras!!.containsKey(TITLE_KEY)) {
            supportActionBar?.title = intent.extras!!.getString(TITLE_KEY)
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    companion object {

        internal const val FRAGMENT_CLASS_NAME_KEY = "fragment_class_name_key"
        internal const val FRAGMENT_ARGS_KEY = "fragment_arguments_key"
        internal const val TITLE_KEY = "title_key"

        /**
         * Method used to start the preference detail activity
         *
         * @param activity      the calling activity
         * @param clazz         the target fragment class
         * @param fragmentBundle the argument of the calling fragment
         * @param title         the title to display
         */
        fun startPreferences(activity: Activity?, clazz: Class<out Fragment>,
                             fragmentBundle: Bundle?, title: String) {


            val intent = Intent(activity, PreferencesActivity::class.java)
            intent.putExtra(FRAGMENT_CLASS_NAME_KEY, clazz.name)
            intent.putExtra(FRAGMENT_ARGS_KEY, fragmentBundle)
            intent.putExtra(TITLE_KEY, title)
            activity?.startActivity(intent)
        }
    }
}
