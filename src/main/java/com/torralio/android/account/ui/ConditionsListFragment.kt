/*
 * Shows a list of four legal entries and reacts to a tap on each. Personal data, legal mentions
 * and terms open URLs from PreferencesUrls, or show a toast when the URL is null. Licenses go
 * through handleLicenses, which depends on the dual-pane flag the host sets beforehand with
 * setDualPane. In dual pane it stacks LibrariesListFragment into layout_container; otherwise it
 * navigates a MainActivity route. The URL source is fetched in onAttach, so it is ready before
 * onViewCreated wires the click listeners.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.torralio.android.account.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.foundation.navigation.data.FragmentRoute
import unnamed.AppComponentProvider
import unnamed.ExternalNavigator
import unnamed.createFadeInTransition
import javax.inject.Inject

class ConditionsListFragment : Fragment() {

    @Inject
    lateinit var mUrlManager: PreferencesUrls

    /**
     * False until setDualPane is called; it is read when licenses are tapped, not when the
     * fragment is created.
     */
    private var mDualPane: Boolean = false

    // Looked up in the view of the moment: back from the licenses route, the list has a new view.
    private val personalDataTextView: View get() = requireView().findViewById(R.id.text_view_personal_data)
    private val legalMentionsTextView: View get() = requireView().findViewById(R.id.text_view_legal_mentions)
    private val licencesTextView: View get() = requireView().findViewById(R.id.text_view_licenses)
    private val termsTextView: View get() = requireView().findViewById(R.id.text_view_terms_and_conditions)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Shown inside MainActivity: its dependencies come from the application graph.
        mUrlManager = AppComponentProvider.component().preferencesUrls()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_preferences_conditions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        personalDataTextView.setOnClickListener { openUrl(mUrlManager.getConfidentiality()) }
        legalMentionsTextView.setOnClickListener { openUrl(mUrlManager.getLegalMentions()) }
        licencesTextView.setOnClickListener { handleLicenses() }
        termsTextView.setOnClickListener { openUrl(mUrlManager.getGeneralConditions()) }
    }

    /**
     * Takes effect on the next licenses tap; the value is a plain field and is not saved in the
     * instance state.
     */
    fun setDualPane(dualPane: Boolean) {
        mDualPane = dualPane
    }

    internal fun handleLicenses() {
        if (mDualPane) {
            replaceFragment(LibrariesListFragment())
        } else {
            // Inside MainActivity the licenses are the "LICENSES" route, shown over this list.
            val navigator = AppComponentProvider.component().navigatorProvider.get() as ExternalNavigator
            // The route names MainActivity as the host and LibrariesListFragment as the screen,
            // with a fade-in transition built from the same navigator.
            navigator.lifecycleTracker.navigate(
                FragmentRoute(
                    MainActivity::class.java.name,
                    LibrariesListFragment::class.java.name,
                    "FragmentRoute",
                    "LICENSES",
                    false,
                    null,
                    null,
                    createFadeInTransition(navigator)
                ),
                null
            )
        }
    }

    /**
     * Adds the fragment on top of the current content rather than replacing it, and records the
     * transaction on the back stack, so Back removes the licenses and shows the list again;
     * nothing happens when fragmentManager is null.
     */
    private fun replaceFragment(fragment: Fragment) {
        fragmentManager?.beginTransaction()
                ?.add(R.id.layout_container, fragment)
                ?.addToBackStack(null)
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                ?.commit()
    }

    private fun openUrl(url: String?) {
        if (url != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            // A null URL opens nothing and shows only a short error toast.
            Toast.makeText(activity as Context?, R.string.error_opening_link, Toast.LENGTH_SHORT)
                    .show()
        }
    }

}
