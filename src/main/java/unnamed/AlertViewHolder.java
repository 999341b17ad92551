/*
 * Caches the views of one settings alert row: the constructor looks each one up by id in the given
 * row view, once, so binding code can set them directly. The alert and position fields stay unset
 * until something binds the row and writes them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

import fr.torralio.foundation.features_configuration.Alert;
import fr.torralio.uikit.illustration.ReusableIllustrationView;

/** Alert row of the settings menu; keeps the alert and position of its latest bind. */
public final class AlertViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final View background;
    public final ReusableIllustrationView aside;
    public final TextView titleTextView;
    public final TextView labelTextView;
    public final ImageView iconArrow;
    public Alert alert;
    public int position;

    public AlertViewHolder(View view) {
        super(view);
        // findViewById returns null for an id the layout lacks, so any of these fields can be null
        // if the row uses another layout; a view of another class at one of the cast ids throws
        // ClassCastException here.
        this.container = view.findViewById(R.id.settings_alert_container);
        this.background = view.findViewById(R.id.settings_alert_background);
        this.aside = (ReusableIllustrationView) view.findViewById(R.id.settings_alert_aside);
        this.titleTextView = (TextView) view.findViewById(R.id.settings_alert_title);
        this.labelTextView = (TextView) view.findViewById(R.id.settings_alert_label);
        this.iconArrow = (ImageView) view.findViewById(R.id.settings_alert_arrow);
    }
}
