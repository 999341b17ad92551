package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.analytics.TutorialSource

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Fragment used to display the tutorial.
 */
class TutorialFragment : BaseFragment(), AnalyticsAware, AnalyticsSourceHolder {

    /**
     * Assigned in injectDependencies; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesStore: PreferencesStore
    lateinit var sessionHolder: NavigationController

    /**
     * Assigned in onCreateView and null before it; onViewCreated relies on that order.
     */
    var viewPager: ViewPager? = null
    var indicator1: ImageView? = null
    var indicator2: ImageView? = null

    val closeClickGuard = ViewDelegate(17)

    override var analyticsSource: AnalyticsSource? = null


    override val defaultAnalyticsSource: AnalyticsSource = TutorialSource


    /**
     * Initialize Dependencies managed from an external component.
     */
    override fun injectDependencies() {
        super.injectDependencies()

        MorningApplication.component
        ComponentProvider.appComponent().let {
            articleSession = it.articleSession()
            preferencesStore = it.preferencesStore()
            sessionHolder = it.sessionHolderProvider.get()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the returned view is attached by the fragment
        // system.
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)

        viewPager = view.findViewById(R.id.viewpager)
        indicator1 = view.findViewById(R.id.indicator_1)
        indicator2 = view.findViewById(R.id.indicator_2)

        return view
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start. The arguments are overwritten with the deeplink-only info, so a
        // later start reads that reduced info, and a null source from the factory keeps the
        // current one.
        navigationInfo()?.let { navigationInfo ->
            // Set the analytics source.
            AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)?.let { source ->
                analyticsSource = source
            }

            // Replace the navigation info with one holding only a copy of the deeplink info.
            arguments?.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(navigationInfo.deeplinkInfo?.copy(), null, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Build a bunch of views that will make up tutorial pages
        val view1 = LayoutInflater.from(activity).inflate(R.layout.view_tutorial_1, viewPager, false)
        // Both pages are inflated with the pager as parent for layout params only, then handed to
        // the adapter.
        val view2 = (LayoutInflater.from(activity)
                .inflate(R.layout.view_tutorial_2, viewPager, false) as ViewGroup)
                .apply {
                    // The close button that closes the tutorial
                    findViewById<TextView>(R.id.button_close).let {

                        ClickBinder.bind(it, closeClickGuard)

                        // Closes the tutorial and records it as shown.
                        it.setOnClickListener(ViewClickDispatcher(18, this@TutorialFragment))
                    }
                }

        // Prepare the ViewPager
        viewPager?.adapter = TutorialPagerAdapter(view1, view2)

        // Listen for changes to current page
        viewPager?.setOnPageChangeListener(TutorialPageChangeListener(this))
    }
}
