package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of an edition row, with what binding it reads: the selections and the downloads. */
public final class EditionViewHolder extends RecyclerView.ViewHolder {
    public final Cache state;
    public final EditionFileManager downloader;

    public EditionViewHolder(EditionListItem itemView, Cache state, EditionFileManager downloader) {
        super(itemView);
        this.state = state;
        this.downloader = downloader;
    }
}
