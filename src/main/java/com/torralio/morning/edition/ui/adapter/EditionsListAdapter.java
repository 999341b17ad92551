/*
 * Shows editions as RecyclerView rows, with an optional subscription header row first, and turns
 * taps into Otto bus events. setEditionsList rebuilds the item list. getItemViewType and
 * onCreateViewHolder then pick the header or edition layout, and onBindViewHolder sends each row
 * to its binder. An edition row is bound from SelectionManager and EditionFileManager state into
 * one of four cases: downloading, downloaded with a complete selection, downloaded without one, or
 * not downloaded. Each case has its own icon and click event. The constructor fills the injected
 * managers, so they are set before any row is bound.
 */
package com.torralio.morning.edition.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.tools.bus.ConnectClickEvent;
import com.torralio.morning.edition.tools.bus.DownloadEditionClickEvent;
import com.torralio.morning.edition.tools.bus.ReadEditionClickEvent;
import com.torralio.morning.edition.tools.bus.ReadSelectionClickEvent;
import com.torralio.morning.edition.tools.bus.SubscribeClickEvent;
import com.torralio.morning.edition.tools.injection.DaggerEditionsComponent;
import com.torralio.morning.edition.tools.injection.EditionsModule;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.tools.DateUtils;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type for the subscription header; onCreateViewHolder treats any other value as an
     * edition row.
     */
    protected static final int HEADER_VIEW_TYPE = 1;

    protected static final int EDITION_VIEW_TYPE = 2;

    /**
     * Only the application context is kept, never the context passed in; it is used for inflation,
     * strings, plurals and colours.
     */
    private final Context mContext;

    /**
     * One Item per row, indexed by adapter position; when the header is enabled it sits at index
     * 0.
     */
    private final List<Item> mItemsList;

    @Inject
    Bus mBus;

    @Inject
    EditionFileManager mEditionFileManager;

    @Inject
    SelectionManager mSelectionManager;

    @Inject
    ConfigurationManager mConfigurationManager;

    @Inject
    BrandedArticleManager mBrandedArticleManager;

    /**
     * Fixed at construction and read only by setEditionsList, so the header does not show until
     * the first setEditionsList call, even when this is true.
     */
    private final boolean mDisplaySubscriptionHeader;

    public EditionsListAdapter(Context context, boolean displaySubscriptionHeader) {
        super();
        mContext = context.getApplicationContext();
        mDisplaySubscriptionHeader = displaySubscriptionHeader;
        mItemsList = new ArrayList<>();
        // Injection runs here so the @Inject fields are set before RecyclerView can call any bind
        // method; they are null until this returns.
        DaggerEditionsComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .editionsModule(new EditionsModule())
                .build()
                .inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == HEADER_VIEW_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_subscription_header,
                    parent, false);
            viewHolder = new SubscriptionHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_edition,
                    parent, false);
            viewHolder = new EditionsViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);

        // The cast is valid because getItemViewType gave this same item the header type, so the
        // holder was made from the header layout.
        if (item.mSubscriptionHeader) {
            onBindSubscriptionHeaderViewHolder((SubscriptionHeaderViewHolder) holder);
        } else {
            onBindEditionViewHolder((EditionsViewHolder) holder, item.mEdition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).mSubscriptionHeader ? HEADER_VIEW_TYPE : EDITION_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    /**
     * Scans the rows in order and refreshes only the first whose edition equals the argument. The
     * header row is skipped by the null check. With no match, nothing is notified.
     */
    public void notifyEditionStatusChanged(Edition edition) {
        for (int i = 0; i < mItemsList.size(); i++) {
            Item item = mItemsList.get(i);
            if (item.mEdition != null) {
                if (item.mEdition.equals(edition)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Replaces all rows: the header first if enabled, then one row per edition in list order.
     * Example: with the header on and 3 editions there are 4 rows, and the editions sit at
     * positions 1 to 3. A null list leaves only the header, or no rows.
     */
    public void setEditionsList(List<Edition> editionsList) {
        mItemsList.clear();
        if (mDisplaySubscriptionHeader) {
            mItemsList.add(Item.newSubscriptionHeaderItem());
        }
        if (editionsList != null) {
            for (Edition edition : editionsList) {
                mItemsList.add(Item.newEditionItem(edition));
            }
        }
        // A full refresh is used because every position may have changed.
        notifyDataSetChanged();
    }

    Item getItem(int position) {
        return mItemsList.get(position);
    }

    /**
     * Sets the teaser from the configuration and attaches new listeners on each bind, so a
     * recycled header always posts through the current bus.
     */
    void onBindSubscriptionHeaderViewHolder(SubscriptionHeaderViewHolder holder) {
        String teaser = mConfigurationManager.getHelper().getTeaserMessage();
        holder.mTextViewTeaser.setText(teaser);
        holder.mButtonConnect.setOnClickListener(new OnConnectClickListener(mBus));
        holder.mButtonSubscribe.setOnClickListener(new OnSubscribeClickListener(mBus));
    }

    /**
     * The branches are checked in order, so an edition that is downloading shows only the progress
     * view, whatever its selection state.
     */
    void onBindEditionViewHolder(EditionsViewHolder holder, Edition edition) {
        String date = edition.getDate();
        boolean completeSelection = mSelectionManager.hasCompleteSelection(date);
        boolean selectionRead = mSelectionManager.isSelectionRead(date);

        // Rows are recycled, so icons, progress, count text and disabled state from an earlier
        // bind must be cleared before the state below shows only what applies.
        resetViewHolder(holder);
        onBindEditionTitle(holder.mTextViewDate, date, completeSelection, selectionRead);

        if (mEditionFileManager.isDownloading(edition)) {
            // This branch sets no listener, so one from an earlier bind of the recycled row stays
            // attached; disabling the row is what keeps taps from posting events during download.
            holder.itemView.setEnabled(false);
            holder.mProgress.setVisibility(View.VISIBLE);
        } else if (mEditionFileManager.isDownloaded(edition)) {
            // With a complete selection, a tap opens the selection and the count text is shown.
            // The read icon is added only once the selection is read.
            if (completeSelection) {
                holder.itemView.setOnClickListener(new OnReadSelectionClickListener(mBus, edition));
                onBindRemainingArticleCountTextView(holder, date, selectionRead);
                if (selectionRead) {
                    holder.mViewSelectionRead.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a complete selection, a tap opens the whole edition and the no-selection
                // icon is shown.
                holder.itemView.setOnClickListener(new OnReadEditionClickListener(mBus, edition));
                holder.mViewNoSelection.setVisibility(View.VISIBLE);
            }
        } else {
            // Not downloaded and not downloading: a tap asks for a download.
            holder.itemView.setOnClickListener(new OnDownloadClickListener(mBus, edition));
            holder.mViewDownload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the count line from the selection size and the remaining count. A size of 0 gives the
     * empty-selection string. A read selection gives the size plural alone. When the remaining
     * count equals the size, the to-read string is appended. Otherwise the remaining-articles
     * plural is appended. Example: size 5 and remaining 2, unread, gives the size plural for 5, a
     * space, then the remaining plural for 2.
     */
    void onBindRemainingArticleCountTextView(EditionsViewHolder editionsViewHolder, String date,
            boolean selectionRead) {
        int selectionSize = mSelectionManager.getRealSelectionSize(date);
        // The plural is computed first and then overwritten when the size is 0.
        String articlesCount
                = mContext.getResources().getQuantityString
                (R.plurals.selection_size, selectionSize, selectionSize);
        if (selectionSize == 0) {
            articlesCount = mContext.getString(R.string.selection_size_empty);
        } else if (!selectionRead) {
            int unreadArticles = mSelectionManager.getRemainingReadArticlesCount(date);
            if (unreadArticles == selectionSize) {
                articlesCount += " " +
                        mContext.getString(R.string.selection_to_read);
            } else {
                articlesCount += " " + mContext.getResources()
                        .getQuantityString(R.plurals.remaining_articles_count,
                                unreadArticles, unreadArticles);
            }
        }
        editionsViewHolder.mTextViewRemainingReadArticlesCount.setText(articlesCount);
        editionsViewHolder.mTextViewRemainingReadArticlesCount.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the row and hides every optional view, the date included. The date comes back
     * only if onBindEditionTitle can format it.
     */
    void resetViewHolder(EditionsViewHolder editionsViewHolder) {
        editionsViewHolder.itemView.setEnabled(true);
        editionsViewHolder.mTextViewDate.setVisibility(View.GONE);
        editionsViewHolder.mTextViewRemainingReadArticlesCount.setVisibility(View.GONE);
        editionsViewHolder.mViewDownload.setVisibility(View.GONE);
        editionsViewHolder.mViewNoSelection.setVisibility(View.GONE);
        editionsViewHolder.mViewSelectionRead.setVisibility(View.GONE);
        editionsViewHolder.mProgress.setVisibility(View.GONE);
    }

    private void onBindEditionTitle(TextView view, String date, boolean selectionCompleted,
                                    boolean selectionRead) {
        // When formatting returns null, the title stays hidden from resetViewHolder.
        String formattedDate = DateUtils
                .format(mContext, R.string.date_formatter_title, date);
        if (formattedDate != null) {
            // Upper-cases only the first character, so a formatted date such as "monday 3" becomes
            // "Monday 3".
            formattedDate = formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1);
            view.setText(formattedDate);
            view.setVisibility(View.VISIBLE);
            // Bold marks an incomplete selection. The negative colour marks a read selection, and
            // anything else is white.
            view.setTypeface(selectionCompleted ?
                    Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            view.setTextColor(selectionRead ?
                    mContext.getResources().getColor(R.color.negative) :
                    Color.WHITE);
        }
    }

    /**
     * A row is either the header, with a null edition, or an edition row; the factories are the
     * only way to build one.
     */
    static class Item {

        final boolean mSubscriptionHeader;

        final Edition mEdition;

        static Item newEditionItem(Edition edition) {
            return new Item(edition, false);
        }

        static Item newSubscriptionHeaderItem() {
            return new Item(null, true);
        }

        private Item(Edition edition, boolean subscriptionHeader) {
            mEdition = edition;
            mSubscriptionHeader = subscriptionHeader;
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * onCreateViewHolder returns.
     */
    static class SubscriptionHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_teaser_message)
        TextView mTextViewTeaser;

        @BindView(R.id.btn_connect)
        View mButtonConnect;

        @BindView(R.id.btn_subscribe)
        View mButtonSubscribe;

        SubscriptionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Row views for one edition; bound once when created and then reused across bind calls for
     * different editions.
     */
    static class EditionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_date)
        TextView mTextViewDate;

        @BindView(R.id.textview_remaining_read_articles_count)
        TextView mTextViewRemainingReadArticlesCount;

        @BindView(R.id.imageview_download)
        View mViewDownload;

        @BindView(R.id.imageview_selection_read)
        View mViewSelectionRead;

        @BindView(R.id.imageview_no_selection)
        View mViewNoSelection;

        @BindView(android.R.id.progress)
        View mProgress;

        EditionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each listener keeps the bus, and any edition, from bind time, and posts one event type per
     * tap.
     */
    private static class OnSubscribeClickListener implements View.OnClickListener {

        private final Bus mBus;

        private OnSubscribeClickListener(Bus bus) {
            mBus = bus;
        }

        @Override
        public void onClick(View view) {
            mBus.post(new SubscribeClickEvent());
        }

    }

    private static class OnConnectClickListener implements View.OnClickListener {

        private final Bus mBus;

        private OnConnectClickListener(Bus bus) {
            mBus = bus;
        }

        @Override
        public void onClick(View view) {
            mBus.post(new ConnectClickEvent());
        }

    }

    /**
     * Posts the edition captured when the row was bound, not whatever edition the row shows later.
     */
    private static class OnReadSelectionClickListener implements View.OnClickListener {

        private final Bus mBus;

        private final Edition mEdition;

        private OnReadSelectionClickListener(Bus bus, Edition edition) {
            mBus = bus;
            mEdition = edition;
        }

        @Override
        public void onClick(View view) {
            mBus.post(new ReadSelectionClickEvent(mEdition));
        }

    }

    private static class OnReadEditionClickListener implements View.OnClickListener {

        private final Bus mBus;

        private final Edition mEdition;

        private OnReadEditionClickListener(Bus bus, Edition edition) {
            mBus = bus;
            mEdition = edition;
        }

        @Override
        public void onClick(View view) {
            mBus.post(new ReadEditionClickEvent(mEdition));
        }

    }

    private static class OnDownloadClickListener implements View.OnClickListener {

        private final Bus mBus;

        private final Edition mEdition;

        private OnDownloadClickListener(Bus bus, Edition edition) {
            mBus = bus;
            mEdition = edition;
        }

        @Override
        public void onClick(View view) {
            mBus.post(new DownloadEditionClickEvent(mEdition));
        }

    }

}
