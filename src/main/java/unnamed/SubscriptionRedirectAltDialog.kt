/*
 * A dialog fragment that inflates the same redirect layout as the bottom-sheet version and closes
 * itself when that layout's close button is tapped. It holds no state, so nothing needs saving
 * across recreation.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatDialogFragment
import com.torralio.morning.R

/**
 * [SubscriptionRedirectDialog] as a centred dialog, for the L and XL card sizes.
 */
class SubscriptionRedirectAltDialog : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_subscription_redirect, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_subscription_redirect_close).setOnClickListener { dismiss() }
    }
}
