/*
 * Holds a settings row's icon and title views. They are looked up once, when the row is created,
 * so binding code can set them without searching the view again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

/** Plain settings row: icon and title. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textView;

    public ItemViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.settings_item_icon);
        this.textView = (TextView) view.findViewById(R.id.settings_item_title);
    }
}
