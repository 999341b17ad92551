/*
 * Feeds a RecyclerView with kiosk rows of two kinds, a subscription header and edition covers.
 * Each ListItem supplies its own view type: onCreateViewHolder maps type 1 to a header view and
 * type 2 to an edition view, both full width. onBindViewHolder sizes each row from the device card
 * size, fills in the header text or picks an edition's state from the download manager and the
 * opened-editions cache, and routes user actions to the kiosk fragment. The item list starts
 * empty.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;
import com.torralio.morning.refonte.edition.model.Edition;

import fr.torralio.configuration.ConfManager;

import kotlin.collections.EmptyList;

import java.util.List;
import java.util.Objects;

public final class KioskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final KioskFragment callback;
    public final Context context;
    public final UserInfoService imageLoader;
    public final Cache state;
    public final ConfManager confManager;
    public final EditionFileManager downloadManager;
    /**
     * Rows in display order; each element is cast to ListItem when read, so every entry must be a
     * ListItem.
     */
    public List items;

    public KioskListAdapter(Context context, UserInfoService imageLoader, ConfManager confManager, Cache state, EditionFileManager downloadManager, DeviceInfo audioPlayerHelper, KioskFragment kioskCoverMenuFragment) {
        super();
        this.context = context;
        this.imageLoader = imageLoader;
        this.confManager = confManager;
        this.state = state;
        this.downloadManager = downloadManager;
        this.callback = kioskCoverMenuFragment;
        // Starting with the empty list makes getItemCount return 0 until real items are assigned.
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The item decides its own view type, which must be 1 or 2 for onCreateViewHolder to
        // return a holder.
        return ((ListItem) this.items.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CardSize from;
        // The card size is looked up from the context on every bind and is used by both row kinds.
        from = DeviceInfo.cardSizeFor(this.context);
        boolean z = holder instanceof SubscriptionViewHolder;
        KioskFragment kioskFragment = this.callback;
        if (z) {
            ListItem listItem = (ListItem) this.items.get(i);
            // A header holder at a position that is not a SubscriptionItem gets null here, so all
            // texts stay null and the default title below is used.
            SubscriptionItem subscriptionItem = listItem instanceof SubscriptionItem ? (SubscriptionItem) listItem : null;
            SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
            String str = subscriptionItem != null ? subscriptionItem.header.getTitleText() : null;
            List list = subscriptionItem != null ? subscriptionItem.header.getTitleBoldRanges() : null;
            String str2 = subscriptionItem != null ? subscriptionItem.header.getFooterText() : null;
            String str3 = subscriptionItem != null ? subscriptionItem.header.getButtonTitle() : null;
            View view = subscriptionViewHolder.itemView;
            KioskSubscriptionHeaderView kioskSubscriptionHeaderView = view instanceof KioskSubscriptionHeaderView ? (KioskSubscriptionHeaderView) view : null;
            // Only a KioskSubscriptionHeaderView can be filled in; any other view leaves the row
            // as it is.
            if (kioskSubscriptionHeaderView == null) {
                return;
            }
            int i2 = kioskSubscriptionHeaderView.semiBoldFont;
            int i3 = kioskSubscriptionHeaderView.regularFont;
            kioskSubscriptionHeaderView.applySize(from);
            SpannableString text;
            // A supplied title is styled with its own bold ranges, with a missing range list
            // treated as none; without a title the default title string and its bold-range array
            // from resources are used.
            if (str != null) {
                Context context = kioskSubscriptionHeaderView.getContext();
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                text = CoroutineScopes.styleText(context, str, list, i3, i2);
            } else {
                Context context2 = kioskSubscriptionHeaderView.getContext();
                String string = kioskSubscriptionHeaderView.getContext().getString(R.string.bottom_subscription_header_title);
                String[] stringArray = kioskSubscriptionHeaderView.getContext().getResources().getStringArray(R.array.kiosk_subscription_header_title_bold_ranges);
                text = CoroutineScopes.styleText(context2, string, ArrayUtils.toList(stringArray), i3, i2);
            }
            kioskSubscriptionHeaderView.titleView.setText(text);
            kioskSubscriptionHeaderView.setButtonTitle(str3);
            kioskSubscriptionHeaderView.setFooterText(str2);
            kioskSubscriptionHeaderView.setCallback(kioskFragment);
            return;
        }
        // Any holder other than the two known kinds is a programming error and fails with the
        // holder and position in the message.
        if (!(holder instanceof EditionViewHolder)) {
            throw new IllegalArgumentException("Missing binding for " + holder + " at " + i + ".");
        }
        ListItem listItem2 = (ListItem) this.items.get(i);
        // An EditionViewHolder at a non-edition position ends with a null edition and is bound as
        // an error below.
        EditionItem editionItem = listItem2 instanceof EditionItem ? (EditionItem) listItem2 : null;
        EditionViewHolder editionViewHolder = (EditionViewHolder) holder;
        Edition edition = editionItem != null ? editionItem.edition : null;
        Cache state = editionViewHolder.state;
        EditionFileManager downloader = editionViewHolder.downloader;
        View view2 = editionViewHolder.itemView;
        EditionListItem editionListItem = (EditionListItem) view2;
        Guideline guideline = editionListItem.guideline;
        editionListItem.size = from;
        // Ordinals 0, 1 and 2 get the extra-small, small and medium guideline offsets; ordinals 3
        // and 4 share the large one.
        switch (from.ordinal()) {
            case 0:
                guideline.setGuidelineBegin(editionListItem.getResources().getDimensionPixelSize(R.dimen.lmm_kiosk_list_item_edition_guideline_begin_xs));
                break;
            case 1:
                guideline.setGuidelineBegin(editionListItem.getResources().getDimensionPixelSize(R.dimen.lmm_kiosk_list_item_edition_guideline_begin_s));
                break;
            case 2:
                guideline.setGuidelineBegin(editionListItem.getResources().getDimensionPixelSize(R.dimen.lmm_kiosk_list_item_edition_guideline_begin_m));
                break;
            case 3:
            case 4:
                guideline.setGuidelineBegin(editionListItem.getResources().getDimensionPixelSize(R.dimen.lmm_kiosk_list_item_edition_guideline_begin_l));
                break;
            default:
                Unreachable.fail();
                return;
        }
        editionListItem.setCallback(kioskFragment);
        // Views are reset before exactly one bind call below, since a recycled row can still show
        // the state of the edition it held before.
        editionListItem.resetViews();
        String date = edition != null ? edition.getDate() : null;
        // The state is chosen in this order: no edition or no date gives an error; a pending
        // download for the edition's URL wins over a finished one; a downloaded edition shows as
        // opened when the cache holds its date, otherwise as not opened; anything else is ready to
        // download.
        if (edition == null || date == null) {
            editionListItem.bindError(edition);
        } else {
            if (downloader.pendingDownloads.containsKey(downloader.getEditionUrl(edition))) {
                editionListItem.bindDownloading(edition);
            } else if (downloader.isDownloaded(edition)) {
                if (state.store.contains(date)) {
                    editionListItem.bindOpened(edition, state);
                } else {
                    editionListItem.bindNotOpened(edition);
                }
            } else {
                editionListItem.bindReadyToDownload(edition);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Type 1 builds the subscription header and type 2 an edition row; any other type is
        // reported and null is returned.
        if (i != 1) {
            if (i == 2) {
                EditionListItem editionListItem = new EditionListItem(Objects.requireNonNull(parent.getContext()));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row is full width and its
                // height follows its content.
                editionListItem.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                // Edition holders get the shared cache and download manager, which
                // onBindViewHolder reads back from the holder.
                return new EditionViewHolder(editionListItem, this.state, this.downloadManager);
            }
            Logger3.reportError(DrawUtils.concat(i, "ViewType ", " not managed."));
            return null;
        }
        KioskSubscriptionHeaderView view = new KioskSubscriptionHeaderView(Objects.requireNonNull(parent.getContext()));
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new SubscriptionViewHolder(view);
    }
}
