/*
 * Watches reading progress within one edition and fires two optional callbacks. One fires when the
 * article just read is the first read article of the edition's selection; the other fires when
 * that article completes the selection. onNewItemRead gathers the fully read items and the cached
 * selection for the date given to setEditionDate. It keeps the selection articles that have a
 * matching read item, then checks both cases against the id just read. setEditionDate has to come
 * before onNewItemRead; the listeners may stay null.
 */
package com.torralio.morning.article.manager;

import com.torralio.android.readmarker.model.ReadItem;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.selection.manager.SelectionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditionReadWatcherManager {

    /**
     * A single argument-less callback type, used for both the first-read and the all-read
     * notifications.
     */
    public interface OnArticleRead {
        public void onRead();
    }

    private OnArticleRead mOnLastArticleRead;
    private OnArticleRead mOnFirstArticleRead;

    final SelectionManager mCompleteSelectionManager;
    final LmmReadItemsManager mLmmReadItemsManager;
    /**
     * Passed to getCompleteSelectionFromCache to pick the edition; it stays null until
     * setEditionDate is called.
     */
    private String mDate;

    @Inject
    EditionReadWatcherManager(SelectionManager completeSelectionManager,
                              LmmReadItemsManager lmmReadItemsManager) {
        mCompleteSelectionManager = completeSelectionManager;
        mLmmReadItemsManager = lmmReadItemsManager;
    }

    public void setEditionDate(String date) {
        mDate = date;
    }

    public void setFirstReadArticleListener(OnArticleRead listener) {
        mOnFirstArticleRead = listener;
    }

    public void setAllArticleReadListener(OnArticleRead listener) {
        mOnLastArticleRead = listener;
    }

    public void onNewItemRead(int articleId) {
        List<ReadItem> lmmReadItems = mLmmReadItemsManager.getFullyReadItemsList();
        List<Article> selectionItems = mCompleteSelectionManager.getCompleteSelectionFromCache(
                mDate);
        List<Article> editionItems = getEditionReadArticles(lmmReadItems, selectionItems);
        identifyNotifiableCases(articleId, selectionItems, editionItems);
    }

    /**
     * Both checks can fire on one call: in a one-article selection, reading that article makes
     * both sizes 1, so the first-read and the all-read listeners both run.
     */
    void identifyNotifiableCases(int articleId, List<Article> selectionItems, List<Article> editionItems) {
        if (editionItems.size() == 1) {
            checkIfFirstReadArticleInSelection(articleId, editionItems);
        }
        if (editionItems.size() == selectionItems.size()) {
            checkIfAllArticlesAreRead(articleId, editionItems);
        }
    }

    /**
     * Fires only when the id just read is among the read edition articles, so a read event for an
     * article outside the selection triggers nothing even when the counts match.
     */
    void checkIfAllArticlesAreRead(int articleId, List<Article> editionItems) {
        for (Article article : editionItems) {
            if (article.getId() == articleId) {
                if (mOnLastArticleRead != null) {
                    mOnLastArticleRead.onRead();
                }
                break;
            }
        }
    }

    /**
     * Only reached when editionItems has exactly one element, so index 0 is its single article.
     */
    void checkIfFirstReadArticleInSelection(int articleId, List<Article> editionItems) {
        Article firstArticle = editionItems.get(0);
        if (firstArticle.getId() == articleId) {
            if (mOnFirstArticleRead != null) {
                mOnFirstArticleRead.onRead();
            }
        }
    }

    /**
     * Keeps selection order. An article is added once for each read item carrying its id, so
     * duplicate read ids would add it several times and change the size counts used by
     * identifyNotifiableCases.
     */
    List<Article> getEditionReadArticles(List<ReadItem> lmmReadItems, List<Article> selectionItems) {
        List<Article> displayedReadArticles = new ArrayList<>();
        for (Article article : selectionItems) {
            for (ReadItem lmmReadItem : lmmReadItems) {
                if (isArticleMatchesReadItem(article, lmmReadItem)) {
                    displayedReadArticles.add(article);
                }
            }
        }
        return displayedReadArticles;
    }

    boolean isArticleMatchesReadItem(Article article, ReadItem lmmReadItem) {
        // The read item's id goes through Integer.valueOf and is unboxed for a numeric comparison
        // with the article id.
        return article.getId() == Integer.valueOf(lmmReadItem.getId());
    }
}
