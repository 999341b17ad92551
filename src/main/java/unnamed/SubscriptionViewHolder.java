package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of the kiosk's subscription header. */
public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    public SubscriptionViewHolder(KioskSubscriptionHeaderView itemView) {
        super(itemView);
    }
}
