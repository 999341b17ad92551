/*
 * Holds the icon, title and description views of one settings row, looked up once when the holder
 * is made.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

/** Settings row with icon, title and description. */
public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleTextView;
    public final TextView descriptionTextView;

    public DescriptionViewHolder(View view) {
        super(view);
        // The row layout must give these ids to an ImageView and two TextViews, because a view of
        // another type makes the cast throw.
        this.imageView = (ImageView) view.findViewById(R.id.settings_item_icon);
        this.titleTextView = (TextView) view.findViewById(R.id.settings_item_title);
        this.descriptionTextView = (TextView) view.findViewById(R.id.settings_item_description);
    }
}
