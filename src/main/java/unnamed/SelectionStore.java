package unnamed;

import android.content.Context;

import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.selection.manager.AbstractSelectionManagerNamesKt;
import com.torralio.morning.selection.manager.CompleteSelectionManager;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The finished selections (Cache.preferenceEditor): the classic store's file, where an edition's
 * date keys the ids of its kept articles, "branding" + date the kept branded ones and date +
 * "-frontIds" their front ids.
 */
public class SelectionStore extends CompleteSelectionManager {

    public final DefaultStorageService prefs;

    public final MemoryCache memoryCache;

    public SelectionStore(Context context, LmmReadItemsManager readItemsManager, BrandedArticleManager brandedArticleManager) {
        super(context, readItemsManager, brandedArticleManager);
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

    /** Drops the date's selection from the file and from memory. */
    public void evict(String date) {
        prefs.remove(keyFor(date));
        prefs.remove(keyFor("branding".concat(date)));
        memoryCache.remove(date);
    }

    /** The ids of the articles without a brand. */
    public Set<String> articleIds(List<Article> articles) {
        return AbstractSelectionManagerNamesKt.getRealArticlesIdsSet(this, articles);
    }

    /** The front ids of the articles that have one. */
    public Set<String> frontIds(List<Article> articles) {
        return frontIdsOf(articles);
    }

    /** The front ids of the articles that have one (both selection stores). */
    static Set<String> frontIdsOf(List<Article> articles) {
        Set<String> ids = new HashSet<>();
        for (Article article : articles) {
            if (article.getFrontId() != null) {
                ids.add(article.getFrontId());
            }
        }
        return ids;
    }

    /** Keeps the ids of the branded articles of the selection beside its other ids. */
    public void storeArticles(String date, List<Article> articles) {
        PreferencesWriter.write(prefs, keyFor("branding".concat(date)), AbstractSelectionManagerNamesKt.getBrandingArticlesIdsSet(this, articles));
    }
}
