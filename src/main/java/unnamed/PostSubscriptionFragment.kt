package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.torralio.morning.R

/**
 * Shown once a subscription went through (ExternalNavigator.openPostSubscription): thanks the
 * user; the button goes back to the screen the purchase started from.
 */
class PostSubscriptionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_post_subscription, container, false).apply { isClickable = true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_post_subscription_continue).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }
}
