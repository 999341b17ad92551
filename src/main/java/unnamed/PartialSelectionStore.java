package unnamed;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.moshi.Moshi;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.selection.manager.AbstractSelectionManagerNamesKt;
import com.torralio.morning.selection.manager.PartialSelectionManager;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import java.util.List;
import java.util.Set;

/**
 * The selections left before their end (Cache.articleCache): the classic store's file, where an
 * edition's date keys the JSON of its PartialSelection (kept ids and the card reached).
 */
public class PartialSelectionStore extends PartialSelectionManager {

    public final DefaultStorageService prefs;

    public final MemoryCache memoryCache;

    public final Moshi jsonMapper;

    public PartialSelectionStore(Context context, ObjectMapper objectMapper, BrandedArticleManager brandedArticleManager, Moshi jsonMapper) {
        super(context, objectMapper, brandedArticleManager);
        this.jsonMapper = jsonMapper;
        this.prefs = new DefaultStorageService(getSharedPreferences(), "");
        this.memoryCache = new MemoryCache(mSelectedArticlesByEditionMap);
    }

    /** The key of an entry: the classic store keys its entries by the bare date. */
    public String keyFor(String name) {
        return name;
    }

    public boolean contains(String date) {
        return prefs.getPreferences().contains(keyFor(date));
    }

    /** Drops the date's partial selection (and its front ids) from the file and from memory. */
    public void evict(String date) {
        prefs.remove(keyFor(date));
        prefs.remove(keyFor(date.concat("-frontIds")));
        memoryCache.remove(date);
    }

    /** The edition's selection is finished: its partial one is dropped. */
    public void markEdition(String date) {
        evict(date);
    }

    /** The ids of the articles without a brand. */
    public Set<String> articleIds(List<Article> articles) {
        return AbstractSelectionManagerNamesKt.getRealArticlesIdsSet(this, articles);
    }

    /** The front ids of the articles that have one. */
    public Set<String> frontIds(List<Article> articles) {
        return SelectionStore.frontIdsOf(articles);
    }
}
