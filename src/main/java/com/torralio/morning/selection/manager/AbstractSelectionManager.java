/*
 * Shared base for the two selection stores. Each subclass supplies its own SharedPreferences file,
 * in which a selection lives under the edition string, and this class reads, lists and deletes
 * those entries. It also keeps an in-memory cache of article lists per edition, which subclasses
 * fill when they save or read a selection. The id helpers split a list into branded and
 * non-branded article ids, as strings, for subclasses to persist.
 */
package com.torralio.morning.selection.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractSelectionManager {

    /**
     * Keeps insertion order and evicts the oldest edition once a fourth is added: after putting A,
     * B, C and then D, A is dropped. Putting an existing edition again does not move it forward.
     */
    private static final class FifoMap<K, V> extends LinkedHashMap<K, V> {
        public static final int MAX_MAP_CAPACITY = 3;

        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return this.size() > MAX_MAP_CAPACITY;
        }
    }

    protected final Context mContext;

    protected final BrandedArticleManager mBrandedArticleManager;

    protected final Map<String, List<Article>> mSelectedArticlesByEditionMap;

    AbstractSelectionManager(final Context context, final BrandedArticleManager brandedArticleManager) {
        mContext = context;
        mBrandedArticleManager = brandedArticleManager;
        mSelectedArticlesByEditionMap = new FifoMap<>();
    }

    /**
     * Returns a fresh copy, so callers can change it without touching the cache. An edition never
     * cached, or already evicted, gives an empty list rather than null.
     */
    List<Article> getSelectionFromCache(String edition) {
        List<Article> articles = new ArrayList<>();
        if (mSelectedArticlesByEditionMap.containsKey(edition)) {
            articles.addAll(mSelectedArticlesByEditionMap.get(edition));
        }
        return articles;
    }

    void clearCache() {
        mSelectedArticlesByEditionMap.clear();
    }

    /**
     * Keys beginning with "branding" hold branding id sets, so they are skipped; every other key
     * is taken as an edition.
     */
    Set<String> getAllSelectionsDates() {
        Set<String> dates = new HashSet<>();
        for (String key : getSharedPreferences().getAll().keySet()) {
            if (!key.startsWith("branding")) {
                dates.add(key);
            }
        }
        return dates;
    }

    /**
     * Removes both the edition entry and its "branding" companion in one edit, then drops the
     * cache entry, so a later cache read returns an empty list.
     */
    void removeSelection(String edition) {
        getSharedPreferences().edit().remove(edition).remove("branding" + edition).apply();
        mSelectedArticlesByEditionMap.remove(edition);
    }

    /**
     * Checks only the preference file, not the cache, so an edition evicted from the cache still
     * counts as saved.
     */
    boolean hasSelection(String edition) {
        return getSharedPreferences().contains(edition);
    }

    /**
     * Ids go into a HashSet, so duplicate ids collapse and list order is lost.
     * getBrandingArticlesIdsSet applies the opposite test, so each article lands in exactly one of
     * the two sets.
     */
    Set<String> getRealArticlesIdsSet(List<Article> articles) {

        Set<String> articlesIdsSet = new HashSet<>();
        for (Article article : articles) {
            if (!mBrandedArticleManager.isBranded(article)) {
                articlesIdsSet.add(String.valueOf(article.getId()));
            }
        }
        return articlesIdsSet;
    }

    Set<String> getBrandingArticlesIdsSet(List<Article> articles) {
        Set<String> brandingArticlesIdsSet = new HashSet<>();

        for (Article article : articles) {
            if (mBrandedArticleManager.isBranded(article)) {
                brandingArticlesIdsSet.add(String.valueOf(article.getId()));
            }
        }

        return brandingArticlesIdsSet;
    }

    abstract List<Article> getSelection(final String edition, final List<Article> articles,
            final Article brandingArticle);

    protected abstract SharedPreferences getSharedPreferences();

}
