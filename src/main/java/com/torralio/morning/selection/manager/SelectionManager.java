/*
 * Single entry point for saved selections, passing each call to one of two stores. The complete
 * store keeps every article id of an edition, along with branding ids, and can count how many are
 * still unread. The partial store keeps the kept ids and a reading position. The two stores use
 * separate preference files and separate caches, so saving, clearing or removing one kind never
 * touches the other.
 */
package com.torralio.morning.selection.manager;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.selection.model.PartialSelection;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SelectionManager {

    private final CompleteSelectionManager mCompleteSelectionManager;

    private final PartialSelectionManager mPartialSelectionManager;

    @Inject
    public SelectionManager(CompleteSelectionManager completeSelectionManager, PartialSelectionManager partialSelectionManager) {
        mCompleteSelectionManager = completeSelectionManager;
        mPartialSelectionManager = partialSelectionManager;
    }

    public void setCompleteSelection(final String edition, final List<Article> articles) {
        mCompleteSelectionManager.setSelection(edition, articles);
    }

    /**
     * Filters the given articles down to those whose ids were saved for the edition, adding the
     * branding article when its id was saved. With nothing saved, the list is empty.
     */
    public List<Article> getCompleteSelection(final String edition, final List<Article> articles, final Article brandingArticle) {
        return mCompleteSelectionManager.getSelection(edition, articles, brandingArticle);
    }

    public List<Article> getCompleteSelectionFromCache(String edition) {
        return mCompleteSelectionManager.getSelectionFromCache(edition);
    }

    public boolean hasCompleteSelection(String edition) {
        return mCompleteSelectionManager.hasSelection(edition);
    }

    /**
     * Counts the saved non-branded ids, giving 0 when the edition has no saved set.
     */
    public int getRealSelectionSize(final String edition) {
        return mCompleteSelectionManager.getRealSelectionSize(edition);
    }

    /**
     * Starts from the saved id count and subtracts each id found among the fully read items: 5
     * saved ids with 2 of them fully read gives 3.
     */
    public int getRemainingReadArticlesCount(final String edition) {
        return mCompleteSelectionManager.getRemainingReadArticlesCount(edition);
    }

    /**
     * True only when the edition is saved and no saved id is left unread. A saved empty set counts
     * as read.
     */
    public boolean isSelectionRead(final String edition) {
        return mCompleteSelectionManager.isSelectionRead(edition);
    }

    /**
     * Returns the edition dates of the complete-selection file, without its branding keys.
     */
    public Set<String> getAllCompleteSelectionsDates() {
        return mCompleteSelectionManager.getAllSelectionsDates();
    }

    public void clearCompleteSelectionCache() {
        mCompleteSelectionManager.clearCache();
    }

    public void removeCompleteSelection(String edition) {
        mCompleteSelectionManager.removeSelection(edition);
    }

    public void setPartialSelection(final String edition, final List<Article> articles, final int position) {
        mPartialSelectionManager.setSelection(edition, articles, position);
    }

    public List<Article> getPartialSelection(final String edition, final List<Article> articles, final Article brandingArticle) {
        return mPartialSelectionManager.getSelection(edition, articles, brandingArticle);
    }

    /**
     * Falls back to 0 when no partial selection is stored or when it cannot be read.
     */
    public int getPartialPosition(final String edition) {
        return mPartialSelectionManager.getPartialPosition(edition);
    }

    /**
     * Returns the stored object rather than articles, or null when none is stored or it fails to
     * parse. The overload that takes articles filters them instead.
     */
    public PartialSelection getPartialSelection(final String edition) {
        return mPartialSelectionManager.getPartialSelection(edition);
    }

    public List<Article> getPartialSelectionFromCache(String edition) {
        return mPartialSelectionManager.getSelectionFromCache(edition);
    }

    public boolean hasPartialSelection(String edition) {
        return mPartialSelectionManager.hasSelection(edition);
    }

    /**
     * The partial file holds only the edition keys that setPartialSelection writes, so the
     * "branding" filter drops none of them.
     */
    public Set<String> getAllPartialSelectionsDates() {
        return mPartialSelectionManager.getAllSelectionsDates();
    }

    public void clearPartialSelectionCache() {
        mPartialSelectionManager.clearCache();
    }

    public void removePartialSelection(String edition) {
        mPartialSelectionManager.removeSelection(edition);
    }
}
