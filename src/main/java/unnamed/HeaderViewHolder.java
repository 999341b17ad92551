/*
 * Holds the title TextView of a settings section row, looked up once when the holder is built, so
 * binding can set the title without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

/** Section title row of the settings menu. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerTextView;

    public HeaderViewHolder(View view) {
        super(view);
        this.headerTextView = (TextView) view.findViewById(R.id.settings_header_title);
    }
}
