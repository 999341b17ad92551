package unnamed;

import android.view.View;

import com.torralio.morning.refonte.edition.model.Edition;

/**
 * Click on an edition row. The kind tells the row's state (0 opened, 1 ready to download, 2 not
 * opened, 3 error); in each the edition goes to the row's callback, which downloads it when needed
 * and opens it.
 */
public final class EditionClickListener implements View.OnClickListener {
    public final EditionListItem item;
    public final Edition edition;
    public final int kind;

    public EditionClickListener(EditionListItem item, Edition edition, int kind) {
        this.item = item;
        this.edition = edition;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditionListItemCallback callback = item.callback;
        if (callback != null) {
            callback.selectEdition(edition);
        }
    }
}
