/*
 * Holds the views of a logged-in user's account row. They are looked up once in the constructor,
 * so the adapter can bind the email text and the badge without looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

/** Account row of a logged-in user: email and subscriber/registered badge. */
public final class SubscriberViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final View badgeView;

    public SubscriberViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.settings_subscriber_text);
        this.badgeView = view.findViewById(R.id.settings_subscriber_badge);
    }
}
