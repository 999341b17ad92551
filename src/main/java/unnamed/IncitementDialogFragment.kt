/*
 * Two dialog shells, a bottom sheet and a centred dialog, inflate the same layout and hand their
 * view to IncitementContent.bind. bind reads the mode and the feature name from the arguments and
 * fills the title, the message and two buttons. It also sets each button's route through the
 * activity's navigation controller. The fragment must have arguments and be hosted by
 * MainActivity, since bind uses requireArguments and a cast. Every button dismisses the dialog
 * before it opens a route.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * The invitation shown when a reader without an account (mode AUTHENTICATION) or without a
 * subscription (mode SUBSCRIPTION) asks for a feature of the article pages: favourites,
 * listening, offering an article, newsletters, a publication. Arguments:
 * "IncitementFragmentArguments.ARG_INCITEMENT_MODE", "...ARG_CONFIGURATION_NAME" (the feature),
 * "...ARG_ANALYTICS_DATA" and the navigation info. [IncitementDialogFragment] is the same as a
 * centred dialog, for the L and XL card sizes.
 */
class IncitementBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_incitement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, because bind looks up its four child views by id.
        IncitementContent.bind(this, view)
    }
}

class IncitementDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_incitement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        IncitementContent.bind(this, view)
    }
}

/**
 * Fills the invitation: to log in, the log-in and sign-up buttons; to subscribe, the
 * subscription button and, for who already is, the log-in one. The configuration holds the texts
 * (and links) of the listening invitation (application.incitement_configuration.subscription.
 * text_to_speech); the other texts are the app's.
 */
internal object IncitementContent {

    fun bind(fragment: DialogFragment, view: View) {
        val arguments = fragment.requireArguments()
        // With as?, a missing mode or one of another type becomes null. Any mode other than
        // SUBSCRIPTION, including null and REDIRECT, takes the log-in branch below.
        val mode = arguments.getSerializable("IncitementFragmentArguments.ARG_INCITEMENT_MODE") as? IncitementMode
        val name = arguments.getString("IncitementFragmentArguments.ARG_CONFIGURATION_NAME")
        // Without stored navigation info, an empty NavigationInfo is passed to every route.
        val navigationInfo: NavigationInfo = arguments.getParcelable(BaseFragment.NAVIGATION_INFO_KEY) ?: NavigationInfo()
        // A host activity that is not MainActivity makes this cast throw ClassCastException.
        val activity = fragment.requireActivity() as MainActivity
        val navigation = activity.navigationController
        val title = view.findViewById<TextView>(R.id.incitement_title)
        val message = view.findViewById<TextView>(R.id.incitement_message)
        val primary = view.findViewById<Button>(R.id.incitement_primary_button)
        val secondary = view.findViewById<Button>(R.id.incitement_secondary_button)

        if (mode == IncitementMode.SUBSCRIPTION) {
            // Only "text_to_speech" reads the remote popin. When the popin or one of its texts is
            // null, the app's own string is used instead.
            val popin = if (name == "text_to_speech") {
                AppComponentProvider.component().confManager().getConf()
                    .application?.incitementConfiguration?.subscription?.textToSpeechPopin
            } else null
            title.text = popin?.titleText ?: fragment.getString(R.string.incitement_subscription_title)
            // For example, "newsletters" with no popin shows incitement_subscription_newsletters.
            // A null or unknown name gets incitement_subscription_default.
            message.text = popin?.subtitleText ?: fragment.getString(
                when (name) {
                    "offer_article" -> R.string.incitement_subscription_offer_article
                    "newsletters" -> R.string.incitement_subscription_newsletters
                    "text_to_speech" -> R.string.incitement_subscription_text_to_speech
                    else -> R.string.incitement_subscription_default
                }
            )
            primary.text = popin?.subscriptionText ?: fragment.getString(R.string.incitement_subscribe)
            primary.setOnClickListener {
                // The dialog is dismissed before any route is opened.
                fragment.dismiss()
                val deeplink = popin?.subscriptionDeeplink
                // A popin deeplink opens the subscription through that link. Without one, the
                // plain subscription screen opens.
                if (deeplink != null) {
                    navigation.openSubscriptionDeeplink(activity, navigationInfo, deeplink, false)
                } else {
                    navigation.openSubscription(navigationInfo, false)
                }
            }
            secondary.text = popin?.footerText ?: fragment.getString(R.string.incitement_already_subscribed)
            secondary.setOnClickListener {
                fragment.dismiss()
                val deeplink = popin?.footerDeeplink
                // Log-in is the fallback. It opens when there is no footer deeplink, or when
                // handleScheme returns false for it. Because of ||, a null link is never parsed.
                if (deeplink == null || !navigation.handleScheme(SchemeEvent(Uri.parse(deeplink), null), activity)) {
                    // The feature name goes along with the log-in route, and it may be null.
                    navigation.openLogin(navigationInfo, name, false)
                }
            }
        } else {
            title.setText(R.string.incitement_login_title)
            // "download_magazine" and "open_magazine" share one publication message. A null or
            // unknown name gets the default.
            message.setText(
                when (name) {
                    "favorites" -> R.string.incitement_login_favorites
                    "text_to_speech" -> R.string.incitement_login_text_to_speech
                    "offer_article" -> R.string.incitement_login_offer_article
                    "newsletters" -> R.string.incitement_login_newsletters
                    "download_magazine", "open_magazine" -> R.string.incitement_login_publication
                    else -> R.string.incitement_login_default
                }
            )
            primary.setText(R.string.incitement_login)
            primary.setOnClickListener {
                fragment.dismiss()
                navigation.openLogin(navigationInfo, name, false)
            }
            secondary.setText(R.string.incitement_sign_up)
            secondary.setOnClickListener {
                fragment.dismiss()
                // Sign-up gets the same navigation info and feature name as log-in.
                navigation.openSignUp(navigationInfo, name, false)
            }
        }
    }
}
