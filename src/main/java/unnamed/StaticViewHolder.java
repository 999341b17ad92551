package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row without bound data (divider, footer). */
public final class StaticViewHolder extends RecyclerView.ViewHolder {
    public StaticViewHolder(View view) {
        super(view);
    }
}
