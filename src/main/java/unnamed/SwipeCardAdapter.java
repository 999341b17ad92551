/*
 * Feeds a swipe-fling view from articles wrapped as SwipeCards, each holding a state such as
 * TO_SORT, CURRENT, KEPT or SKIPPED. The constructor restores progress from a PartialSelection,
 * and getView serves only positions 0 to 2: the current card, the next card to sort and the last
 * decided card. advanceAfterDecision and undo shift states along the list, then
 * notifyDataSetChanged clears the fling view's active card by reflection before the usual refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.selection.model.PartialSelection;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SwipeCardAdapter extends BaseAdapter {
    /**
     * Card position in this list drives everything: the counter, the next card to sort and the
     * last decided card are all found by scanning it from the start.
     */
    public final ArrayList cards;
    public final MultiFactory cardRenderer;
    public final SelectionFragment cardListener;
    public final File cacheDir;
    public final Context context;
    public final SwipeFlingAdapterView flingView;
    public Bitmap placeholderBitmap;
    /**
     * Counts only articles with a null brand, so with 10 articles of which 2 have a brand the
     * counter reads out of 8 while cards holds 10.
     */
    public final int totalCount;

    public SwipeCardAdapter(
            FragmentActivity activity,
            SwipeFlingAdapterView swipeFlingAdapterView,
            List list,
            File file,
            PartialSelection partialSelection,
            SelectionFragment selectionFragment) {
        // A null activity or fling view throws here; a null list gives no cards and a null
        // selection starts at index 0.
        activity.getClass();
        swipeFlingAdapterView.getClass();
        this.context = activity;
        this.flingView = swipeFlingAdapterView;
        this.cacheDir = file;
        this.cardListener = selectionFragment;
        int i = 0;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            if (!(iterable instanceof Collection)
                    || !((Collection) iterable).isEmpty()) {
                int i2 = 0;
                for (Object obj : iterable) {
                    Article article = (Article) obj;
                    article.getClass();
                    if (article.getBrand() == null) {
                        i2++;
                        // A negative count means the int wrapped past Integer.MAX_VALUE; this
                        // branch ends in an exception.
                        if (i2 < 0) {
                            CollectionUtils.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                i = i2;
            }
        }
        this.totalCount = i;
        ArrayList arrayList = new ArrayList();
        // Kept ids are held as strings and matched against String.valueOf of each article id.
        Set<String> hashSet = new HashSet<>();
        int i3 = 0;
        if (partialSelection != null) {
            Set set = partialSelection.keptIds;
            if (set != null) {
                hashSet.addAll(set);
            }
            i3 = partialSelection.currentIndex;
        }
        if (list != null) {
            Iterator it = CollectionUtils.indices((Collection) list).iterator();
            while (((IntProgressionIterator) it).hasNextValue) {
                int nextInt = ((IntIteratorBase) it).nextInt();
                Article article2 = (Article) list.get(nextInt);
                SwipeCard card = new SwipeCard(article2);
                // With currentIndex 2 and kept ids {"7"}, cards 0 and 1 become KEPT if their id is
                // 7 and SKIPPED otherwise, card 2 becomes CURRENT and later cards keep the state a
                // new SwipeCard starts with.
                if (nextInt < i3) {
                    if (hashSet.contains(String.valueOf(article2.getId()))) {
                        card.setState(CardState.KEPT);
                    } else {
                        card.setState(CardState.SKIPPED);
                    }
                } else if (nextInt == i3) {
                    card.setState(CardState.CURRENT);
                }
                arrayList.add(card);
            }
        }
        this.cards = arrayList;
        this.cardRenderer = new MultiFactory(this.context, this.cacheDir);
    }

    /**
     * progress is signed: positive feeds the keep indicator, negative the skip indicator with its
     * magnitude, and the card below gets background alpha 1 minus that amount, e.g. -0.3 gives
     * skip 0.3, keep 0 and 0.7 below.
     */
    public final void updateSwipeProgress(float progress) {
        Object tag;
        SwipeFlingAdapterView swipeFlingAdapterView = this.flingView;
        View selectedView = swipeFlingAdapterView.getSelectedView();
        // Child 1 is treated as the card below the selected one; if it is missing or tagged
        // otherwise, only the top card changes.
        View childAt = swipeFlingAdapterView.getChildAt(1);
        if (selectedView == null) {
            return;
        }
        Object tag2 = selectedView.getTag();
        // Untagged views, such as the empty view from getView, are left alone; any other tag type
        // makes the cast below throw.
        if (tag2 == null) {
            return;
        }
        tag2.getClass();
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) tag2;
        ArticleViewHolder articleViewHolder2 = (childAt == null
                        || !((tag = childAt.getTag()) instanceof ArticleViewHolder))
                ? null
                : (ArticleViewHolder) tag;
        if (progress > 0.0f) {
            articleViewHolder.setKeepIndicatorAlpha2(progress);
            articleViewHolder.setFilterForegroundAlpha(progress);
            articleViewHolder.setSkipIndicatorAlpha2(0.0f);
            if (articleViewHolder2 == null) {
                return;
            }
            articleViewHolder2.setFilterBackgroundAlpha(1.0f - progress);
            return;
        }
        // Zero also lands here, clearing both indicators and the foreground filter and giving the
        // card below full alpha.
        float f = -progress;
        articleViewHolder.setSkipIndicatorAlpha2(f);
        articleViewHolder.setFilterForegroundAlpha(f);
        articleViewHolder.setKeepIndicatorAlpha2(0.0f);
        if (articleViewHolder2 == null) {
            return;
        }
        articleViewHolder2.setFilterBackgroundAlpha(1.0f - f);
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SwipeCard card = null;
        ArrayList arrayList = this.cards;
        // Position 0 is the CURRENT card, 1 the first TO_SORT card, 2 the last decided card; any
        // other position logs and returns null.
        if (position == 0) {
            for (SwipeCard candidate : (ArrayList<SwipeCard>) arrayList) {
                if (candidate.state == CardState.CURRENT) {
                    card = candidate;
                    break;
                }
            }
        } else if (position == 1) {
            for (SwipeCard candidate : (ArrayList<SwipeCard>) arrayList) {
                if (candidate.state == CardState.TO_SORT) {
                    card = candidate;
                    break;
                }
            }
        } else if (position == 2) {
            card = getLastDecidedCard();
            // With nothing decided yet SwipeCard.EMPTY is used, so position 2 never reaches the
            // empty view.
            if (card == null) {
                card = SwipeCard.EMPTY;
            }
        } else {
            Logs.logError("Cannot display more than 3 items in this SwipeFlingAdapterView");
            return null;
        }
        Context context = this.context;
        // A null card means no match at position 0 or 1, e.g. once the last card has been decided;
        // an empty wrap-content view is returned then.
        if (card != null) {
            Article article = card.article;
            ArticleKind styleType = article.getStyleType();
            boolean opening = article.isOpening();
            ArticleViewHolder holder = this.cardRenderer.createPanel(styleType, opening);
            Iterator it = arrayList.iterator();
            // The list index is found by article id and shown 1-based: the third card of 10
            // counted shows "3 / 10", and no match gives -1 and so "0 / 10".
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                if (((SwipeCard) it.next()).article.getId() == article.getId()) {
                    break;
                }
                index++;
            }
            String counter = index + 1 + " / " + this.totalCount;
            holder.bind(DeviceUtils.isTablet(context), article, counter, this.cardListener);
            View itemView = holder.getItemView();
            itemView.setTag(holder);
            // Only position 1 gets full background filter alpha; position 0 returns at once and
            // position 2 is hidden first.
            if (position != 1) {
                if (position == 2) {
                    // the card under the second one starts hidden
                    itemView.setVisibility(4);
                    // The holder reaches the posted runnable only through a weak reference, and
                    // the runnable runs later on the UI thread.
                    Reference reference = new WeakReference<>(holder);
                    ArticleViewHolder referencedHolder = (ArticleViewHolder) reference.get();
                    if (referencedHolder != null) {
                        View referencedView = referencedHolder.getItemView();
                        if (referencedView != null) {
                            referencedView.post(new MultiRunnable(12, this, reference, false));
                        }
                    }
                }
                return itemView;
            }
            holder.setFilterBackgroundAlpha(1.0F);
            return itemView;
        }
        View emptyView = new View(context);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        return emptyView;
    }

    /**
     * Marks the first CURRENT card KEPT or SKIPPED, then promotes the first TO_SORT card; with no
     * TO_SORT card left nothing is current and position 0 shows the empty view.
     */
    public final void advanceAfterDecision(boolean keep) {
        ArrayList arrayList = this.cards;
        for (SwipeCard card : (ArrayList<SwipeCard>) arrayList) {
            if (card.state == CardState.CURRENT) {
                card.setState(keep ? CardState.KEPT : CardState.SKIPPED);
                break;
            }
        }
        for (SwipeCard card : (ArrayList<SwipeCard>) arrayList) {
            if (card.state == CardState.TO_SORT) {
                card.setState(CardState.CURRENT);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Undo: the current card goes back to the cards to sort, and the last decided card becomes the
     * current one again. Without a decided card nothing changes.
     */
    public final void undo() {
        SwipeCard previous = getLastDecidedCard();
        if (previous == null) {
            return;
        }
        // Every CURRENT card is reset, not just the first, so afterwards only the restored card is
        // current.
        for (SwipeCard card : (ArrayList<SwipeCard>) this.cards) {
            if (card.state == CardState.CURRENT) {
                card.setState(CardState.TO_SORT);
            }
        }
        previous.setState(CardState.CURRENT);
        notifyDataSetChanged();
    }

    public final Article getCurrentArticle() {
        for (SwipeCard card : (ArrayList<SwipeCard>) this.cards) {
            if (card.state == CardState.CURRENT) {
                return card.article;
            }
        }
        return null;
    }

    /**
     * Returns the last KEPT or SKIPPED card by position in the list, or null when none is decided.
     */
    public final SwipeCard getLastDecidedCard() {
        Iterator it = this.cards.iterator();
        Object obj = null;
        while (it.hasNext()) {
            Object next = it.next();
            CardState state = ((SwipeCard) next).state;
            if (state == CardState.KEPT || state == CardState.SKIPPED) {
                obj = next;
            }
        }
        return (SwipeCard) obj;
    }

    @Override
    public final void notifyDataSetChanged() {
        Log2 logger;
        Object[] objArr;
        try {
            // Before the usual refresh the fling view's mActiveCard field is set to null by
            // reflection; a missing or inaccessible field is only reported through Log2 and the
            // refresh still runs.
            Field declaredField = SwipeFlingAdapterView.class.getDeclaredField("mActiveCard");
            declaredField.setAccessible(true);
            declaredField.set(this.flingView, null);
        } catch (NoSuchFieldException unused) {
            logger = Log2.INSTANCE;
            objArr = new Object[0];
            logger.getClass();
            Log2.broadcastError(objArr);
        } catch (IllegalAccessException unused2) {
            logger = Log2.INSTANCE;
            objArr = new Object[0];
            logger.getClass();
            Log2.broadcastError(objArr);
        }
        super.notifyDataSetChanged();
    }
}
