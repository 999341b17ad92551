package com.torralio.morning.transversal.tools;

import com.torralio.morning.article.model.Article;

import java.util.List;

public class ArticlesListUtils {

    /**
     * Return the number of restricted articles within a list.
     *
     * @param articles list of articles
     * @return the number of restricted article.
     */
    public static int countRestrictedSelectedArticles(final List<Article> articles) {
        // A null list counts as zero. Elements must be non-null, because isRestricted is called on
        // each one.
        int restrictedArticlesCount = 0;
        if (articles != null) {
            for (final Article article : articles) {
                if (article.isRestricted()) {
                    restrictedArticlesCount++;
                }
            }
        }
        return restrictedArticlesCount;
    }
}
