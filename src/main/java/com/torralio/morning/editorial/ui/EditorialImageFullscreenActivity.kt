/*
 * Shows one illustration full screen by hosting an IllustrationFullscreenFragment. On first
 * creation the illustration comes from the launching intent, and after recreation it comes from
 * the saved state. If neither yields one, the user sees an error toast and the screen closes. The
 * illustration is saved on every state save, and together with the intent's navigation info it
 * becomes the fragment's arguments, while back presses go through the fragment back navigator
 * whenever a fragment is attached.
 */
package com.torralio.morning.editorial.ui

import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.widget.Toast
import com.torralio.morning.R
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.illustration.ReusableIllustration
import unnamed.ApiLevelChecker
import unnamed.BaseActivity
import unnamed.BundleIllustrationReader
import unnamed.BundleMapper
import unnamed.FragmentBackNavigator
import unnamed.IllustrationFullscreenFragment
import unnamed.IntentIllustrationReader
import unnamed.IntentNavigationInfoReader

class EditorialImageFullscreenActivity : BaseActivity() {

    lateinit var illustration: ReusableIllustration

    private val navigationController = FragmentBackNavigator()

    override fun layoutId(): Int {
        return R.layout.activity_editorial_image_fullscreen
    }

    /**
     * The exit animation is set after super.finish() so that it replaces the default closing
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.scale_up, R.anim.top_to_bottom)
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        if (currentFragment != null) {
            navigationController.navigateBack(this, currentFragment)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so the intent is the source; otherwise the value
        // stored in onSaveInstanceState is used.
        if (savedInstanceState == null) {
            val illustration = intent?.let {
                (if (ApiLevelChecker.isTypedParcelableApiAvailable()) {
                    IntentIllustrationReader.read(it)
                } else {
                    it.getParcelableExtra<Parcelable>(EXTRA_ILLUSTRATION)
                }) as ReusableIllustration?
            }
            // Returning here ensures that createFragmentArgs, which reads the lateinit
            // illustration, is never reached without one.
            if (illustration == null) {
                Toast.makeText(
                    this, R.string.error_retrieving_illustration, Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }
            this.illustration = illustration
        } else {
            val illustration = (if (ApiLevelChecker.isTypedParcelableApiAvailable()) {
                BundleIllustrationReader.read(savedInstanceState)
            } else {
                savedInstanceState.getParcelable<Parcelable>(EXTRA_ILLUSTRATION) as? ReusableIllustration
            }) as ReusableIllustration?
            if (illustration == null) {
                Toast.makeText(
                    this, R.string.error_retrieving_illustration, Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }
            this.illustration = illustration
        }

        val fragment = IllustrationFullscreenFragment().apply {
            arguments = createFragmentArgs()
        }

        // On recreation the fragment manager restores the earlier fragment, so adding the fragment
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_ILLUSTRATION, illustration)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Forwarding here keeps the illustration saved when this overload is the one called.
        onSaveInstanceState(outState)
    }

    /**
     * Packs the illustration under "illustration" and the intent's navigation info, which may be
     * null, under EXTRA_NAV_INFO.
     */
    private fun createFragmentArgs(): Bundle? {
        return BundleMapper.toBundle(
            mapOf(
                "illustration" to illustration,
                EXTRA_NAV_INFO to (if (ApiLevelChecker.isTypedParcelableApiAvailable()) {
                    IntentNavigationInfoReader.read(intent)
                } else {
                    intent.getParcelableExtra<Parcelable>(EXTRA_NAV_INFO)
                }) as NavigationInfo?
            )
        )
    }

    companion object {
        /**
         * The same key serves both the intent extra and the saved-state entry.
         */
        const val EXTRA_ILLUSTRATION = "arg_illustration"

        const val EXTRA_NAV_INFO = "lmd_navigation_controller_arg_navigation_info"
    }
}
