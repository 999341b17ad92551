package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

/** Row of a subscriber without an account; the adapter sets its background. */
public final class SubscriberNoAccountViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout constraintLayout;

    public SubscriberNoAccountViewHolder(View view) {
        super(view);
        this.constraintLayout = (ConstraintLayout) view.findViewById(R.id.settings_subscriber_no_account_container);
    }
}
