package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torralio.morning.R

/**
 * Bottom sheet telling a subscriber who asks to subscribe that the subscription is already
 * active (incitement mode REDIRECT); [SubscriptionRedirectAltDialog] is the same for large cards.
 */
class SubscriptionRedirectDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_subscription_redirect, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_subscription_redirect_close).setOnClickListener { dismiss() }
    }
}
