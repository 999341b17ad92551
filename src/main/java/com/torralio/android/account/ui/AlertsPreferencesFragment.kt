/*
 * Builds the notification settings screen from an XML resource and keeps its push, LED and
 * vibration checkboxes in step with whether the system lets the app post notifications. initPush
 * looks the preferences up and picks one of two layouts. When notifications are allowed, it shows
 * the push toggle and attaches OnPushPreferenceChangeListener to it. When they are not, it hides
 * the toggles and shows a row that opens the system settings. Coming back from those settings
 * lands in onActivityResult, which runs initPush again so the screen matches the new system state.
 * Toggling push records analytics, updates the subscription through NotificationRegisterManager,
 * then recomputes whether the LED and vibration boxes can be edited.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.torralio.android.account.R
import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.BooleanProperties
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.android.analytics.events.UserProperties
import com.torralio.android.common.extension.isOreoOrUp
import com.torralio.android.common.system.AndroidSystemNavigationHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Implements HasSupportFragmentInjector so that child fragments are injected from
 * childFragmentInjector.
 */
class AlertsPreferencesFragment : PreferenceFragmentCompat(), HasSupportFragmentInjector {
    @Inject
    lateinit var mNotificationsRegisterController: NotificationRegisterManager

    @Inject
    lateinit var analytics: Analytics

    /**
     * These preferences are assigned again on every initPush call and stay null until the first
     * one.
     */
    private var pushPref: CheckBoxPreference? = null
    private var notifLed: CheckBoxPreference? = null
    private var notifVibrator: CheckBoxPreference? = null
    /**
     * Created once in onAttach and attached to pushPref again on each initPush call that finds
     * notifications allowed.
     */
    private var pushPrefListener: Preference.OnPreferenceChangeListener? = null
    private var notificationDisabledPreferences: Preference? = null

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.alerts_preferences)
        // Must follow addPreferencesFromResource: initPush looks up each preference by key and
        // casts it, and a missing entry would throw on the cast.
        initPush()
    }

    /**
     * Left empty because the preferences are already loaded in onCreate through
     * addPreferencesFromResource.
     */
    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If activity is null the metrics are never filled, so the width sent with the page event
        // is 0.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val properties = LMDAccountProperties(metrics.widthPixels)
        analytics.page(Page("account_settings_notifications", properties))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so pushPrefListener already exists when initPush attaches
        // it.
        AndroidSupportInjection.inject(this)
        pushPrefListener = OnPushPreferenceChangeListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result rebuilds the screen, including the return from the system settings opened
        // with request code 0; requestCode and resultCode are not checked.
        initPush()
    }

    private fun initPush() {
        pushPref = findPreference<Preference>(getString(R.string.shared_pref_notif_registered)) as CheckBoxPreference
        notifLed = findPreference<Preference>(getString(R.string.shared_pref_notif_led)) as CheckBoxPreference
        notifVibrator = findPreference<Preference>(getString(R.string.shared_pref_notif_vibrator)) as CheckBoxPreference
        notificationDisabledPreferences = findPreference<Preference>("system") as Preference
        notificationDisabledPreferences?.summary = getDisableSummary()

        // With no activity, notifications count as disabled and the disabled layout is shown.
        val notificationsEnabled = activity != null &&
                NotificationManagerCompat.from(activity as Context).areNotificationsEnabled()
        if (notificationsEnabled) {
            notificationSystemEnabledViews()
            pushPref?.onPreferenceChangeListener = pushPrefListener
            // When isOreoOrUp() is true, LED and vibration stay hidden and their enabled state is
            // not recomputed.
            notifLed?.isVisible = !isOreoOrUp()
            notifVibrator?.isVisible = !isOreoOrUp()
            if (!isOreoOrUp()) {
                enableNotificationControllers()
            }
        } else {
            notificationSystemDisabledViews()
        }
    }

    private fun notificationSystemEnabledViews() {
        // Callers reach this only after areNotificationsEnabled returned true, so this normally
        // hides the system row.
        notificationDisabledPreferences?.isVisible =
                !NotificationManagerCompat.from(activity!!).areNotificationsEnabled()

        pushPref?.isVisible = true

        if (!isOreoOrUp()) {
            notifLed?.isVisible = true
            notifVibrator?.isVisible = true
        }
    }

    private fun notificationSystemDisabledViews() {
        pushPref?.isVisible = false
        notifLed?.isVisible = false
        // Disabled as well as hidden; only enableNotificationControllers turns them back on.
        notifLed?.isEnabled = false
        notifVibrator?.isVisible = false
        notifVibrator?.isEnabled = false

        notificationDisabledPreferences?.isVisible =
                !NotificationManagerCompat.from(activity!!).areNotificationsEnabled()
        // A tap opens the app's notification settings for a result, so that onActivityResult can
        // rebuild the screen on return; returning true marks the click as handled.
        notificationDisabledPreferences?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                activity?.let {
                    startActivityForResult(AndroidSystemNavigationHelper.appNotificationIntent(it), 0)
                }
                return true
            }
        }
    }

    private fun getDisableSummary(): SpannableStringBuilder {
        val summaryFormatted = SpannableStringBuilder()
        val summary = resources.getString(R.string.pref_notif_push_system_disabled_summary)
        val summaryAction = resources.getString(R.string.pref_notif_push_system_disabled_open_settings)
        summaryFormatted.append(summary)
        summaryFormatted.append("\n")
        summaryFormatted.append(summaryAction)
        // Underlines only the action text, which starts after the summary and the newline. With a
        // 10-char summary and a 13-char action, the span covers 11 to 24 and leaves index 10, the
        // newline, plain.
        summaryFormatted.setSpan(UnderlineSpan(), summary.length + 1,
                summary.length + 1 + summaryAction.length, 0)
        return summaryFormatted
    }

    private fun enableNotificationControllers() {
        val notificationsEnabled = NotificationManagerCompat.from(activity!!).areNotificationsEnabled()

        if (notificationsEnabled) {
            notificationSystemEnabledViews()

            if (!isOreoOrUp()) {
                // When push is off, LED and vibration are unchecked and greyed out. When push is
                // on or pushPref is missing, both become editable again and keep their last
                // checked values.
                if (pushPref != null && !pushPref!!.isChecked) {
                    notifLed?.isEnabled = false
                    notifLed?.isChecked = false

                    notifVibrator?.isEnabled = false
                    notifVibrator?.isChecked = false
                } else {
                    notifLed?.isEnabled = true
                    notifVibrator?.isEnabled = true
                }
            }
        } else {
            notificationSystemDisabledViews()
        }
    }

    private inner class OnPushPreferenceChangeListener : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
            // The new value is applied to the checkbox by hand; returning false below stops the
            // framework from applying the change a second time.
            val isSelected = newValue as Boolean
            (preference as CheckBoxPreference).isChecked = newValue

            // If the system blocked notifications in the meantime, the checkbox still changes, but
            // nothing is sent to analytics or the push service.
            val notificationsEnabled = NotificationManagerCompat.from(activity!!).areNotificationsEnabled()
            if (notificationsEnabled) {
                // isChecked was set above, so enableNotificationControllers reads the new push
                // state.
                if (pushPref != null && preference == pushPref) {
                    analytics.identify(UserProperties("account_notification",
                            BooleanProperties(isSelected)))
                    analytics.track(Track("account_notification",
                            BooleanProperties(isSelected)))
                    mNotificationsRegisterController.subscribeToPushService(isSelected)
                    enableNotificationControllers()
                } else {
                    notificationSystemDisabledViews()
                }
            }
            return false
        }
    }
}
