package com.torralio.morning.transversal.tools;

import com.torralio.morning.article.model.Article;

import java.util.List;

public class BrandedArticleManager {

    /**
     * @param articles List of articles.
     * @return The number of articles without brand.
     */
    public int getRealSelectedArticleCount(List<Article> articles) {
        // A null list yields 0. Null elements would throw in isBranded.
        if (articles == null) {
            return 0;
        }

        int cpt = 0;
        for (Article article : articles) {
            if (!isBranded(article)) {
                cpt++;
            }
        }

        return cpt;
    }

    /**
     * @param article The article.
     * @return True if article is branded (with a brand).
     */
    public boolean isBranded(Article article) {
        // Branded means any non-null brand, including an empty one.
        return article.getBrand() != null;
    }
}
