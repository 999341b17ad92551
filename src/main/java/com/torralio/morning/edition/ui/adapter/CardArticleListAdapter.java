package com.torralio.morning.edition.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.EnumCardStyle;
import com.torralio.morning.selection.model.PartialSelection;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.ui.holder.CardViewHolder;
import com.torralio.morning.transversal.ui.holder.CardViewHolderHelper;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * An implementation of a {@link BaseAdapter} to display card views of articles in a
 * {@link SwipeFlingAdapterView}.
 * <p>
 * The real number of articles is computed with
 * {@link BrandedArticleManager#getRealSelectedArticleCount(List)}.
 * </p>
 * <p>
 * {@link #getCount()} is not used to number the article being displayed, since it always returns
 * {@link Integer#MAX_VALUE}; {@link #getRealArticleCount(List)} is used instead.
 * </p>
 */
public class CardArticleListAdapter extends BaseAdapter {

    /**
     * Index of the SortedArticle for articles currently visible.
     */
    static final int CURRENT_ARTICLE = 0;

    /**
     * Index of the SortedArticle for articles hidden behind the card currently visible.
     */
    static final int NEXT_ARTICLE = 1;

    /**
     * Index of the SortedArticle for articles already sorted (and so no longer visible).
     */
    static final int PREVIOUS_ARTICLE = 2;

    /**
     * Static class used for keeping sort information about an article.
     */
    static class SortedArticle {

        /**
         * Shared by every adapter instance. Its status starts as TO_SORT and nothing here changes
         * it, so it fills the third slot when nothing has been sorted yet and getSortedArticle
         * never returns null for that position.
         */
        static SortedArticle EMPTY_ARTICLE = new SortedArticle(new Article());

        /**
         * The article to sort.
         */
        final Article article;

        /**
         * The status of the article.
         */
        Status status;

        SortedArticle(Article article) {
            this.article = article;
            status = Status.TO_SORT;
        }

        /**
         * @return true if the article has already been sorted (either kept or skipped). If the
         * article is not sorted yet, or the displayed article, return false.
         */
        boolean isAlreadySorted() {
            return status == Status.KEPT || status == Status.SKIPPED;
        }

        /**
         * Each sorted article can have one of these status.
         */
        enum Status {
            KEPT,
            SKIPPED,
            CURRENT,
            TO_SORT
        }
    }

    /**
     * The application context, used to avoid memory leaks.
     */
    private final Context mContext;

    /**
     * The view on which will be displayed card views of each article. This view must only display 3
     * items and its adapter must be set.
     */
    private final SwipeFlingAdapterView mSwipeFlingAdapterView;

    /**
     * The real number of articles for an edition.
     */
    private final int mRealArticleCount;

    /**
     * The list of
     * {@link com.torralio.morning.edition.ui.adapter.CardArticleListAdapter.SortedArticle}
     * created for this adapter.
     */
    private final List<SortedArticle> mSortedArticlesList;

    /**
     * A {@link com.torralio.morning.transversal.ui.holder.CardViewHolderHelper} used to create all
     * possible type of card views returned by this adapter and to bind it to a ViewHolder of the
     * appropriate card style.
     */
    private final CardViewHolderHelper mCardViewHolderHelper;

    /**
     * Used to keep a state of last sorted article views (CardView, especially), to avoid displaying
     * blank views (when recycling views) while reverting lastly sorted article.
     */
    private Bitmap mLastSortedArticleBitmap;

    /**
     * Used to record the screenshot of the last sorted article.
     */
    private Canvas mCanvas;

    /**
     * Constructor.
     *
     * @param context               The context.
     * @param swipeFlingAdapterView The {@link SwipeFlingAdapterView} on which to display card
     *                              views. If you modify this adapter to display more than 3
     *                              items, you
     *                              must modify the methods that modifies its adapter here
     *                              accordingly and accept more than 3
     *                              positions in {@link #getSortedArticle(int)}.
     * @param articles              The list of {@link Article}s.
     * @param imageDirectory        The image directory for article images.
     * @param partialSelection      An optional {@link PartialSelection} to initialise already
     *                              sorted articles of this adapter. If it is not available, this
     *                              adapter will assume that no article has been sorted yet.
     */
    public CardArticleListAdapter(Context context, SwipeFlingAdapterView
            swipeFlingAdapterView, List<Article> articles, File imageDirectory,
                                  PartialSelection partialSelection) {
        // Using an application context to avoid memory leaks
        mContext = context.getApplicationContext();
        mSwipeFlingAdapterView = swipeFlingAdapterView;
        // Computed once from the list passed in, so the "x / count" counter never reflects later
        // changes; it can differ from the list size.
        mRealArticleCount = getRealArticleCount(articles);
        // With no saved selection the index is 0, so the first article starts as CURRENT. If the
        // saved position is at or beyond the list size, no article is CURRENT and the top card is
        // an empty view.
        mSortedArticlesList = toSortedArticlesList(articles, partialSelection);
        mCardViewHolderHelper = new CardViewHolderHelper(context.getApplicationContext(),
                imageDirectory);
    }

    @Override
    @Deprecated
    public int getCount() {
        // The fling view never runs out of items this way; only positions 0 to 2 are ever
        // resolved, through getSortedArticle.
        return Integer.MAX_VALUE;
    }

    @Override
    @Deprecated
    public Article getItem(int position) {
        // Items are resolved by slot in getView, never through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns a view, for a specific position in the card view stack of the
     * {@link SwipeFlingAdapterView}.
     * <p>
     * If the card view must display the last sorted article ({@link #PREVIOUS_ARTICLE}), it
     * sets it not visible and saves a screenshot of it.
     * </p>
     * <p>
     * Note: if no article can be found for the position, the {@link View} returned here is an
     * empty {@link View}.
     * </p>
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the current article
        SortedArticle sortedArticle = getSortedArticle(position);
        View layout;

        if (sortedArticle != null) {
            Article article = sortedArticle.article;
            EnumCardStyle enumCardStyle = article.getCardStyle();
            // convertView is never reused; every call inflates a new layout for the article's card
            // style and binds it.
            layout = getCardViewHolderHelper().inflateCompleteView(parent, enumCardStyle);
            CardViewHolder cardViewHolder = getCardViewHolderHelper().getCardViewHolder(layout,
                    enumCardStyle);
            getCardViewHolderHelper().onBindViewHolder(cardViewHolder, article);
            // Set the article counter
            cardViewHolder.getFooterView().setCount(getArticleCount(article));
            // Set a tag to be able to get its views easily at any time
            layout.setTag(cardViewHolder);

            // The previously sorted card stays hidden and is only captured as a bitmap, so undo
            // can animate its screenshot back in.
            if (position == PREVIOUS_ARTICLE) {
                layout.setVisibility(View.INVISIBLE);
                saveLastSortedArticleScreenshot(cardViewHolder);
            } else if (position == NEXT_ARTICLE) {
                // Ensure that the item is really visible when in second position
                cardViewHolder.getFilterBackground().setAlpha(1);
            }
        } else {
            // Display an empty view
            layout = new View(getContext());
            // Shown when there is no current or next article, for example after the last card has
            // been sorted.
            layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        return layout;
    }

    /**
     * Notifies the view that the underlying data has changed.
     * <p>
     * It also resets the active card of the {@link SwipeFlingAdapterView}.
     * </p>
     */
    @Override
    public void notifyDataSetChanged() {
        // The active card is cleared before observers are notified, so the relayout that follows
        // starts without an active card.
        resetSwipeFlingAdapterView();
        super.notifyDataSetChanged();
    }

    /**
     * Called when current card has been kept by user.
     * <p>
     * Marks current article as kept, and displays the next one.
     * </p>
     */
    public void onCardKeep() {
        displayNextCard(true);
    }

    /**
     * Called when current card has been skipped by user.
     * <p>
     * Marks current article as discarded, and displays the next one.
     * </p>
     */
    public void onCardSkip() {
        displayNextCard(false);
    }

    /**
     * Undo the previous card to display.
     */
    public void undo() {
        // First, put the current article back to the articles to sort
        for (SortedArticle sortedArticle : mSortedArticlesList) {
            // Undo is only valid after at least one article has been sorted. The previous article
            // is looked up after this loop and dereferenced without a null check. The undone
            // article loses its KEPT or SKIPPED status and becomes CURRENT again.
            if (sortedArticle.status == SortedArticle.Status.CURRENT) {
                sortedArticle.status = SortedArticle.Status.TO_SORT;
            }
        }
        // Then set the previous article as the current one
        getPreviousSortedArticle().status = SortedArticle.Status.CURRENT;
        notifyDataSetChanged();
    }

    /**
     * @return The article that was sorted previously (before the current sorted article). If no
     * article was sorted previously, return null.
     */
    public Article getPreviousArticle() {
        return getArticleFromSortedArticle(getPreviousSortedArticle());
    }

    /**
     * @return The current article being displayed, if it can be found. Otherwise, return null.
     */
    public Article getCurrentArticle() {
        return getArticleFromSortedArticle(getCurrentSortedArticle());
    }

    /**
     * @return The next article that will be displayed (right after the current one), if it can be
     * found. Otherwise, return null.
     */
    public Article getNextArticle() {
        return getArticleFromSortedArticle(getNextSortedArticle());
    }

    public Bitmap getLastSortedArticleBitmap() {
        return mLastSortedArticleBitmap;
    }

    /**
     * Gets the appropriate entry animation resource for lastly sorted article to be displayed
     * again (when user reverts to a previous card).
     *
     * @return The animation resource to use for lastly sorted card's screenshot, null if no
     * animation is available.
     */
    public Animation getLastSortedArticleRevertAnimation() {
        // A kept card comes back from the right, a skipped card from the left; any other status
        // gives no animation.
        SortedArticle lastSortedArticle = getPreviousSortedArticle();
        if (lastSortedArticle != null) {
            switch (lastSortedArticle.status) {
                case KEPT:
                    return AnimationUtils.loadAnimation(mContext, R.anim.right_to_center);

                case SKIPPED:
                    return AnimationUtils.loadAnimation(mContext, R.anim.left_to_center);
                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Sets the alpha of the selected article's views on its indicators (Skip and Keep images that
     * are displayed over an article when swiping left or right).
     * <p>
     * The given alpha parameter must be between -1 and 1. The visible selectable view is always
     * the top view of this adapter.
     * </p>
     *
     * @param alpha The alpha to set on views.
     */
    public void setAlphaOnSelectedViewIndicator(float alpha) {
        // Retrieve first and second views
        View firstView = mSwipeFlingAdapterView.getSelectedView();
        // Child 1 is treated as the card under the selected one. Empty placeholder views have no
        // tag, so the cast below yields a null holder, which is checked.
        View secondView = mSwipeFlingAdapterView.getChildAt(1);

        if (firstView != null && firstView.getTag() != null) {
            // Set alpha on the selected view
            CardViewHolder firstViewHolder = (CardViewHolder) firstView.getTag();

            CardViewHolder secondViewHolder = secondView != null ? (CardViewHolder) secondView
                    .getTag() : null;

            // Indicates whether the card is set as "keep" or "skip"
            if (alpha > 0) {
                // Card is pulled to the right
                firstViewHolder.getKeepIndicator().setAlpha(alpha);
                // Example: an alpha of 0.3 sets the keep indicator and foreground filter to 0.3,
                // the skip indicator to 0 and the second card's background filter to 0.7. An alpha
                // of -0.3 sets the skip indicator to 0.3 with the same 0.7 background. An alpha of
                // exactly 0 takes the left branch and clears both indicators.
                firstViewHolder.getFilterForeground().setAlpha(alpha);
                firstViewHolder.getSkipIndicator().setAlpha(0);
                if (secondViewHolder != null) {
                    // Reset the second view alpha
                    secondViewHolder.getFilterBackground().setAlpha(1f - alpha);
                }
            } else {
                // Card is pulled to the left with a negative alpha
                firstViewHolder.getSkipIndicator().setAlpha(-alpha);
                firstViewHolder.getFilterForeground().setAlpha(-alpha);
                firstViewHolder.getKeepIndicator().setAlpha(0);
                if (secondViewHolder != null) {
                    // Reset the second view alpha
                    secondViewHolder.getFilterBackground().setAlpha(1f - (-alpha));
                }
            }
        }
    }

    /**
     * @param articles The list of {@link Article}s.
     * @return The real number of selected articles, as computed by
     * {@link BrandedArticleManager#getRealSelectedArticleCount(List)}.
     */
    int getRealArticleCount(List<Article> articles) {
        // A new manager is built on each call; the constructor calls this only once.
        BrandedArticleManager brandedArticleManager = new BrandedArticleManager();
        return brandedArticleManager.getRealSelectedArticleCount(articles);
    }

    /**
     * Transforms a list of {@link Article} to a list of {@link SortedArticle}.
     * <p>
     * Articles placed before the current position of the given selection are marked as kept or
     * skipped, the article at the current position is marked as current, and the others stay
     * to sort.
     * </p>
     *
     * @param articles         A list of {@link Article}s.
     * @param partialSelection A saved {@link PartialSelection}.
     * @return Ths list of {@link SortedArticle}s.
     */
    List<SortedArticle> toSortedArticlesList(List<Article> articles, PartialSelection
            partialSelection) {
        List<SortedArticle> sortedArticles = new ArrayList<>();
        // Kept ids are stored in a set for fast lookups
        Set<String> keptIdsList = new HashSet<>();
        int index = 0;

        if (partialSelection != null) {
            // Kept ids are compared as strings, which is why setSortedArticleStatus converts each
            // article id with String.valueOf.
            keptIdsList.addAll(partialSelection.getKeptIdsList());
            index = partialSelection.getCurrentPosition();
        }

        SortedArticle sortedArticle;

        if (articles != null) {
            for (int i = 0; i < articles.size(); i++) {
                // A new sorted article starts as not sorted yet
                sortedArticle = new SortedArticle(articles.get(i));
                // Set or not the status of the article if it is sorted or not yet
                setSortedArticleStatus(keptIdsList, index, i, sortedArticle);
                // Add it to the list
                sortedArticles.add(sortedArticle);
            }
        }

        return sortedArticles;
    }

    /**
     * Set the status of a {@link SortedArticle} depending of a {@link
     * com.torralio.morning.selection.model.Selection}'s progress.
     *
     * @param keptIdsList       The ids of the kept articles.
     * @param selectionProgress The currently selected position (starting from 0).
     * @param articlePosition   The article position in the edition.
     * @param sortedArticle     The sorted article to update.
     */
    void setSortedArticleStatus(Set<String> keptIdsList, int selectionProgress, int
            articlePosition, SortedArticle sortedArticle) {

        // Example: with progress 2 and kept ids {"5"}, articles 0 and 1 become KEPT if their id is
        // "5" and SKIPPED otherwise, article 2 becomes CURRENT and the rest stay TO_SORT. A
        // progress at or past the list size leaves no CURRENT article.
        if (articlePosition < selectionProgress) {
            // It has already been sorted
            if (keptIdsList.contains(String.valueOf(sortedArticle.article.getId()))) {
                // The article is now displayed as "Kept", so we set its status in the SortedArticle
                sortedArticle.status = SortedArticle.Status.KEPT;
            } else {
                // The article is not kept, so it will be displayed as "Skipped"
                sortedArticle.status = SortedArticle.Status.SKIPPED;
            }
        } else if (articlePosition == selectionProgress) {
            // The current article to display
            sortedArticle.status = SortedArticle.Status.CURRENT;
        } // Else we just keep its status to TO_SORT
    }

    /**
     * Gets a {@link SortedArticle} for a given position.
     *
     * @param position The position in the {@link SwipeFlingAdapterView}.
     * @return The {@link SortedArticle} at this position, the empty article if no previous
     * article exists, or null if no current or next article can be found.
     */
    SortedArticle getSortedArticle(int position) {
        SortedArticle sortedArticle;

        // The slots match CURRENT_ARTICLE (0), NEXT_ARTICLE (1) and PREVIOUS_ARTICLE (2).
        switch (position) {
            // Current article, top position
            case CURRENT_ARTICLE:
                sortedArticle = getCurrentSortedArticle();
                break;
            case NEXT_ARTICLE:
                // Second position
                sortedArticle = getNextSortedArticle();
                break;
            case PREVIOUS_ARTICLE:
                // Alternate third position
                sortedArticle = getPreviousSortedArticle();
                if (sortedArticle == null) {
                    // No article sorted yet, take empty article.
                    sortedArticle = SortedArticle.EMPTY_ARTICLE;
                }
                break;
            default:
                // Any position above 2 throws, so the fling view must never request more than 3
                // items.
                throw new IllegalArgumentException("Cannot display more than 3 items in this " +
                        "SwipeFlingAdapterView");
        }

        return sortedArticle;
    }

    /**
     * Builds the counter text of an {@link Article}.
     *
     * @param article The selected article.
     * @return The position of the article and the real article count, as "position / count".
     */
    String getArticleCount(Article article) {
        // Example: the third article of the list with a real count of 8 gives "3 / 8".
        return getPosition(article) + " / " + mRealArticleCount;
    }

    /**
     * Returns the 1-based list position of the first article with a matching id; duplicate ids
     * resolve to the first match. If no id matches, it returns the list size plus 1. Example: for
     * ids [7, 9, 4], article 9 gives 2.
     */
    int getPosition(Article article) {
        int position = 1;

        for (SortedArticle sortedArticle : mSortedArticlesList) {
            if (sortedArticle.article.getId() == article.getId()) {
                break;
            }

            position++;
        }

        return position;
    }

    /**
     * Updates selection results and displays the next card view.
     *
     * @param keep true is the given article must be "kept" (added to selection), false to "skip"
     *             (removed from selection).
     */
    void displayNextCard(boolean keep) {
        // Register operation for current article
        sortCurrentArticle(keep);
        // Display the next card by updating the current article to sort
        updateCurrentArticle();
        // sortCurrentArticle must run before updateCurrentArticle; in the reverse order two
        // articles would be CURRENT at once. The redraw comes last, so it sees both status
        // changes.
        notifyDataSetChanged();
    }

    /**
     * Marks current article as "kept" (added to selection) or "skip" (removed to selection).
     *
     * @param keep true is the given article must be "kept" (added to selection), false to "skip"
     *             (removed from selection).
     */
    void sortCurrentArticle(boolean keep) {
        // Update current article
        for (SortedArticle sortedArticle : mSortedArticlesList) {
            // Only the first CURRENT article is changed; if there is none, nothing happens.
            if (sortedArticle.status == SortedArticle.Status.CURRENT) {
                // If keep is true, set the article as "Kept", otherwise set it as "Skipped"
                sortedArticle.status = keep ? SortedArticle.Status.KEPT : SortedArticle.Status
                        .SKIPPED;
                break;
            }
        }
    }

    /**
     * Updates the current {@link SortedArticle} that must be displayed, marking it "current".
     */
    void updateCurrentArticle() {
        // Display the next card by updating the current article to sort
        for (SortedArticle sortedArticle : mSortedArticlesList) {
            // The new current card is the first TO_SORT article in list order. This is the same
            // rule getNextSortedArticle uses, so the card shown behind becomes the top one.
            if (sortedArticle.status == SortedArticle.Status.TO_SORT) {
                sortedArticle.status = SortedArticle.Status.CURRENT;
                break;
            }
        }
    }

    /**
     * @return The current {@link SortedArticle} being displayed, if it can be found. Otherwise,
     * return null.
     */
    SortedArticle getCurrentSortedArticle() {
        for (SortedArticle sortedArticle : mSortedArticlesList) {
            if (sortedArticle.status == SortedArticle.Status.CURRENT) {
                return sortedArticle;
            }
        }
        return null;
    }

    /**
     * @return The next {@link SortedArticle} that will be displayed (right after the current one),
     * if it can be found. Otherwise, return null.
     */
    SortedArticle getNextSortedArticle() {
        for (SortedArticle sortedArticle : mSortedArticlesList) {
            if (sortedArticle.status == SortedArticle.Status.TO_SORT) {
                return sortedArticle;
            }
        }
        return null;
    }

    /**
     * @return The {@link SortedArticle} that was sorted previously (before the current sorted
     * article). If no article was sorted previously, return null.
     */
    SortedArticle getPreviousSortedArticle() {
        // The result is the last sorted article in list order, not the one most recently sorted in
        // time.
        SortedArticle lastSortedArticle = null;
        // Picking the last sorted article from list
        for (SortedArticle sortedArticle : mSortedArticlesList) {
            if (sortedArticle.isAlreadySorted()) {
                lastSortedArticle = sortedArticle;
            }
        }
        return lastSortedArticle;
    }

    /**
     * Take a {@link SortedArticle} as parameter and returns an {@link Article} from it.
     *
     * @param sortedArticle The {@link SortedArticle} object that we want an {@link Article} from.
     * @return An {@link Article}, or null if impossible.
     */
    Article getArticleFromSortedArticle(SortedArticle sortedArticle) {
        return sortedArticle != null ? sortedArticle.article : null;
    }

    /**
     * Removes {@link SwipeFlingAdapterView}'s mActiveCard using
     * {@link Field#set(Object, Object)}.
     * <p>
     * This is done at each {@link #notifyDataSetChanged()} call.
     * </p>
     *
     * @return True if mActiveCard has successfully been set to null, false otherwise.
     */
    boolean resetSwipeFlingAdapterView() {
        boolean result = false;
        try {

            // The library field is accessed by name. If it is missing, the exception is logged,
            // false is returned and the data change is still notified.
            Field mActiveCardField = SwipeFlingAdapterView.class.getDeclaredField("mActiveCard");
            mActiveCardField.setAccessible(true);
            mActiveCardField.set(mSwipeFlingAdapterView, null);
            result = true;
        } catch (NoSuchFieldException e) {
            Timber.e(e, "Error editing mActiveCard field of SwipeFlingAdapterView");
        } catch (IllegalAccessException e) {
            Timber.e(e, "Error editing mActiveCard field of SwipeFlingAdapterView");
        }

        return result;
    }

    /**
     * Saves a screenshot of the card content of a sorted article, so it can be displayed again
     * when reverting it.
     *
     * @param cardViewHolder The {@link CardViewHolder} to build screenshot from.
     */
    void saveLastSortedArticleScreenshot(CardViewHolder cardViewHolder) {
        if (cardViewHolder != null && cardViewHolder.getCardContent() != null) {
            // Posting defers the capture until the card content has been laid out. The weak
            // reference lets the holder be collected before the runnable runs.
            WeakReference<CardViewHolder> cardViewHolderWeakReference = new WeakReference<>
                    (cardViewHolder);

            CardViewHolder cardViewHolderWeak = cardViewHolderWeakReference.get();
            if (cardViewHolderWeak != null) {
                cardViewHolderWeak.getCardContent().post(new ScreenshotSaverRunnable
                        (cardViewHolderWeakReference));
            }
        }
    }

    /**
     * Renders the card content of a {@link CardViewHolder} into the last sorted article
     * {@link Bitmap}.
     */
    class ScreenshotSaverRunnable implements Runnable {

        private final WeakReference<CardViewHolder> mCardViewHolderWeakReference;

        public ScreenshotSaverRunnable(WeakReference<CardViewHolder> cardViewHolderReference) {
            mCardViewHolderWeakReference = cardViewHolderReference;
        }

        /**
         * A holder that has been collected or not laid out is skipped; Bitmap.createBitmap throws
         * for a width or height of zero.
         */
        @Override
        public void run() {
            // Try to retrieve view holder
            CardViewHolder cardViewHolder = mCardViewHolderWeakReference.get();
            // Check that view holder is not null and its real size is greater than zero
            if (cardViewHolder != null &&
                    cardViewHolder.getCardContent() != null &&
                    cardViewHolder.getCardContent().getWidth() > 0 &&
                    cardViewHolder.getCardContent().getHeight() > 0) {

                // Set canvas with necessary parameters
                if (mLastSortedArticleBitmap == null
                        || mLastSortedArticleBitmap.getWidth() != cardViewHolder.getCardContent()
                        .getWidth()
                        || mLastSortedArticleBitmap.getHeight() != cardViewHolder.getCardContent()
                        .getHeight()) {
                    // The bitmap and canvas are created at the size of the card captured, and
                    // created again when a later card has another size.
                    mLastSortedArticleBitmap = Bitmap.createBitmap(cardViewHolder.getCardContent()
                            .getWidth(), cardViewHolder.getCardContent().getHeight(), Bitmap.Config
                            .ARGB_8888);
                    mCanvas = new Canvas(mLastSortedArticleBitmap);
                } else {
                    // Clear the previous capture before drawing the new one
                    mLastSortedArticleBitmap.eraseColor(Color.TRANSPARENT);
                }

                // Render view into the bitmap
                cardViewHolder.getCardContent().draw(mCanvas);
            }
        }
    }

    /**
     * @return The list of sorted articles.
     */
    List<SortedArticle> getSortedArticlesList() {
        // Returns the adapter's own list, so status changes made through it affect what is
        // displayed.
        return mSortedArticlesList;
    }

    /**
     * @return The application {@link Context}.
     */
    Context getContext() {
        return mContext;
    }

    /**
     * @return The card view holder helper.
     */
    CardViewHolderHelper getCardViewHolderHelper() {
        return mCardViewHolderHelper;
    }
}
