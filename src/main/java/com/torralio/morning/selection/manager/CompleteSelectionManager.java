package com.torralio.morning.selection.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torralio.android.readmarker.model.ReadItem;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manager for the selection saving. It allows to save a full selection (for the offline mode), and get it.
 * We save the article IDs.
 */
@Singleton
public class CompleteSelectionManager extends AbstractSelectionManager {

    private static final String PREFERENCES_NAME = "com.torralio.morning.selections.complete";

    private final LmmReadItemsManager mReadItemsManager;

    /**
     * Creates a CompleteSelectionManager.
     *
     * @param context            the Application's context object
     * @param readItemsManager   the LMMSDK ReadItemsManager
     */
    @Inject
    public CompleteSelectionManager(final Context context, final LmmReadItemsManager readItemsManager, final BrandedArticleManager brandedArticleManager) {
        super(context, brandedArticleManager);
        mReadItemsManager = readItemsManager;
    }

    /**
     * The real IDs and the branding IDs are saved in two separate edits. Each apply() updates
     * memory at once and writes to disk later. The list is cached by reference, so later changes
     * to the caller's list show up in the cache.
     */
    void setSelection(final String edition, final List<Article> articles) {

        // We save the real articles ids
        saveRealArticlesIds(edition, articles);

        saveBrandingArticlesIds(edition, articles);

        // We save the selection in the cache for this edition
        mSelectedArticlesByEditionMap.put(edition, articles);
    }

    void saveBrandingArticlesIds(String edition, List<Article> articles) {
        getSharedPreferences()
                .edit()
                .putStringSet(getBrandingIdSetSharedPreferencesKey(edition), getBrandingArticlesIdsSet(articles))
                .apply();
    }

    void saveRealArticlesIds(String edition, List<Article> articles) {

        getSharedPreferences().edit()
                .putStringSet(getRealIdSetSharedPreferencesKey(edition),
                        getRealArticlesIdsSet(articles))
                .apply();
    }

    /**
     * Reads the real-ID key, which is the edition itself. Gives 0 when nothing was saved.
     */
    int getRealSelectionSize(final String edition) {
        final Set<String> articlesIdsSet = getSharedPreferences().getStringSet(edition, null);

        return articlesIdsSet != null ? articlesIdsSet.size() : 0;
    }

    /**
     * Counts saved real IDs that are not in the fully-read list. For example, 5 saved IDs with 2
     * of them read gives 3. Each saved ID lowers the count at most once, so the result never drops
     * below 0. Gives 0 when nothing was saved for the edition.
     */
    int getRemainingReadArticlesCount(String edition) {

        final Set<String> articlesIdsSet = getSharedPreferences().getStringSet(edition, null);

        int remainingReadArticlesCount = 0;

        if (articlesIdsSet != null) {
            remainingReadArticlesCount = articlesIdsSet.size();

            // We get the fully read items
            final List<ReadItem> readItems = mReadItemsManager.getFullyReadItemsList();

            List<String> readArticlesIds = new ArrayList<>();

            for (final ReadItem readItem : readItems) {
                readArticlesIds.add(readItem.getId());
            }

            // If the articles of this selection are in the fully read articles list, then we decrease the number.
            for (final String id : articlesIdsSet) {
                if (readArticlesIds.contains(id)) {
                    remainingReadArticlesCount--;
                }
            }
        }

        return remainingReadArticlesCount;
    }

    boolean isSelectionRead(final String edition) {
        // hasSelection comes first because an edition with nothing saved also has a remaining
        // count of 0.
        return hasSelection(edition) && getRemainingReadArticlesCount(edition) == 0;
    }

    /**
     * Kept apart from the real-ID key in the same file. Edition "X" gives "brandingX".
     */
    String getBrandingIdSetSharedPreferencesKey(String edition) {
        return "branding" + edition;
    }

    @Override
    List<Article> getSelection(String edition, List<Article> articles, Article brandingArticle) {
        List<Article> selectedArticles = new ArrayList<>();

        final Set<String> articlesIdsSet = getSharedPreferences().getStringSet(getRealIdSetSharedPreferencesKey(edition), null);
        final Set<String> brandingArticlesIdsSet = getSharedPreferences().getStringSet(getBrandingIdSetSharedPreferencesKey(edition), null);

        // With no saved real IDs, the result is empty and the cache is not touched. The branding
        // article is then skipped as well.
        if (articlesIdsSet != null) {
            // We add the real articles and branding articles that are kept in the complete selection
            for (Article article : articles) {
                if (articlesIdsSet.contains(String.valueOf(article.getId()))) {
                    selectedArticles.add(article);
                }
            }

            // The branding article is added last, and only if its ID was saved in the branding
            // set.
            if (brandingArticle != null) {
                if (brandingArticlesIdsSet != null && brandingArticlesIdsSet.contains(String.valueOf(brandingArticle.getId()))) {
                    selectedArticles.add(brandingArticle);
                }
            }

            // We save the selection in the cache for this edition
            mSelectedArticlesByEditionMap.put(edition, selectedArticles);
        }

        return selectedArticles;
    }

    @Override
    protected SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The edition string itself is the key. hasSelection, getRealSelectionSize and
     * getRemainingReadArticlesCount depend on that.
     */
    String getRealIdSetSharedPreferencesKey(String edition) {
        return edition;
    }
}
