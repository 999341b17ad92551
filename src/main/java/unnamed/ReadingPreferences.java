package unnamed;

import com.torralio.morning.transversal.tools.BrandedArticleManager;

import java.util.List;

/**
 * What the reading screens count of a selection: its articles without a brand (the branded one is
 * added to every selection, not kept by the reader).
 */
public class ReadingPreferences extends BrandedArticleManager {

    public static int countSelected(List articles) {
        return new BrandedArticleManager().getRealSelectedArticleCount(articles);
    }
}
