/*
 * Shows one illustration full screen with its legend. onViewCreated reads the illustration from
 * the arguments, binds it in the light or dark variant that matches night mode, and fills the
 * caption and credits. It hides the legend block when the illustration has none of these texts.
 * analyticsSource reads the navigation info from the same arguments on each access.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torralio.morning.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.illustration.ReusableIllustration
import fr.torralio.uikit.illustration.ReusableIllustrationView

/**
 * An article illustration shown full screen, with its caption and credits. Its arguments are the
 * illustration ("illustration") and the navigation info it was opened with. A tap on the image
 * closes it.
 */
class IllustrationFullscreenFragment : Fragment(), AnalyticsSourceProvider {

    /**
     * Null when the fragment has no arguments or no navigation info is stored under
     * ARG_NAVIGATION_INFO.
     */
    override val analyticsSource: AnalyticsSource?
        get() = arguments
            ?.let { BundleUtils.getParcelable(it, ARG_NAVIGATION_INFO, NavigationInfo::class.java) }
            ?.let { AnalyticsSourceFactory.fromNavigationInfo(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editorial_fragment_illustration_fullscreen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val illustration = arguments?.let { BundleUtils.getParcelable(it, ARG_ILLUSTRATION, ReusableIllustration::class.java) }
        val imageView = view.findViewById<ReusableIllustrationView>(R.id.editorial_fullscreen_image)
        // The progress indicator is hidden up front, and nothing in this fragment shows it again.
        view.findViewById<View>(R.id.editorial_fullscreen_progress).visibility = View.GONE
        // Only the night bits equal to UI_MODE_NIGHT_YES pick "dark". UI_MODE_NIGHT_NO or an
        // undefined mode gives "light".
        val dark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ReusableIllustrationView.bindIllustration(imageView, illustration, if (dark) "dark" else "light", R.drawable.reading_illustration_placeholder)
        // The caption wins over the title, so an illustration with both shows only its caption.
        // With neither, or with no illustration, the text is set to null.
        view.findViewById<TextView>(R.id.editorial_fullscreen_caption).text = illustration?.caption ?: illustration?.title
        view.findViewById<TextView>(R.id.editorial_fullscreen_credits).text = illustration?.credits
        // The legend stays visible if any one of the three texts is set. A missing illustration
        // hides it.
        val hasLegend = illustration?.caption != null || illustration?.title != null || illustration?.credits != null
        view.findViewById<View>(R.id.editorial_fullscreen_legend).visibility = if (hasLegend) View.VISIBLE else View.GONE
        // This finishes the whole hosting activity, not just this fragment.
        imageView.setOnClickListener { activity?.finish() }
    }

    private companion object {
        const val ARG_ILLUSTRATION = "illustration"
        const val ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
    }
}
