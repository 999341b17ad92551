/*
 * Stores, per edition, a selection the reader has not finished: the kept non-branded article ids
 * plus a position. These are serialized as JSON with Jackson into their own preference file under
 * the edition key. setSelection writes that JSON and caches the given list, and
 * getPartialSelection reads it back into a PartialSelection. getSelection uses the stored
 * selection to filter a fresh article list and refresh the cache, while getPartialPosition falls
 * back to 0 when nothing readable is stored.
 */
package com.torralio.morning.selection.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.selection.model.PartialSelection;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PartialSelectionManager extends AbstractSelectionManager {

    private static final String PREFERENCES_NAME = "com.torralio.morning.selections.partial";

    private ObjectMapper mObjectMapper;

    @Inject
    public PartialSelectionManager(Context context, ObjectMapper objectMapper, final BrandedArticleManager brandedArticleManager) {
        super(context, brandedArticleManager);
        mObjectMapper = objectMapper;
    }

    /**
     * The cache keeps the caller's list itself, so later changes to that list show up in cached
     * reads; the preference file gets only ids and the position.
     */
    void setSelection(final String edition, final List<Article> articles, final int position) {

        // We save the selection in shared prefs
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // If serialization failed, the value here is null, and SharedPreferences treats a null
        // string as removing the key. hasSelection then reports no selection for this edition.
        editor.putString(edition, writePartialSelectionAsString(articles, position));
        editor.apply();

        // We save the selection in the cache for this edition
        mSelectedArticlesByEditionMap.put(edition, articles);
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed; a parse
     * error is only logged.
     */
    PartialSelection getPartialSelection(String edition) {

        final String json = getSharedPreferences().getString(edition, null);
        if (json != null) {
            try {
                return mObjectMapper.readValue(json, PartialSelection.class);
            } catch (final IOException e) {
                Timber.e(e, "Error reading json string for partial selection object");
            }
        }
        return null;
    }

    String writePartialSelectionAsString(final List<Article> articles, final int position) {
        String json = null;
        // Only the ids from getRealArticlesIdsSet go into the kept set, so branded articles are
        // left out.
        final PartialSelection partialSelection = new PartialSelection(getRealArticlesIdsSet(articles), position);
        try {
            json = mObjectMapper.writeValueAsString(partialSelection);
        } catch (final JsonProcessingException e) {
            Timber.e(e, "Error creating json string from partial selection object");
        }
        return json;
    }

    int getPartialPosition(final String edition) {

        final PartialSelection partialSelection = getPartialSelection(edition);

        // An edition with no entry or with unreadable JSON yields position 0, the same as a
        // selection saved at the start.
        return partialSelection != null ? partialSelection.getCurrentPosition() : 0;
    }

    @Override
    List<Article> getSelection(final String edition, final List<Article> articles, final Article brandingArticle) {
        List<Article> selectedArticles = new ArrayList<>();

        final PartialSelection partialSelection = getPartialSelection(edition);

        // Without a readable stored selection, the result is empty and the cache is left as it
        // was. Otherwise the output follows the order of the given articles, with the branding
        // article appended last when its id is kept.
        if (partialSelection != null) {
            // We add the real articles and branding articles that are kept in the partial selection
            for (Article article : articles) {
                if (partialSelection.getKeptIdsList().contains(String.valueOf(article.getId()))) {
                    selectedArticles.add(article);
                }
            }

            if (brandingArticle != null) {
                if (partialSelection.getKeptIdsList().contains(String.valueOf(brandingArticle.getId()))) {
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
        // MODE_PRIVATE keeps the file to this app. The file name differs from the complete
        // store's, so the two kinds of selection never share keys.
        return mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

}
