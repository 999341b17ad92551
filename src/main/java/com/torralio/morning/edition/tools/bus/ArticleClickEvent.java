/*
 * Immutable holder for an Article; the reference is stored as given, null included, and returned
 * unchanged.
 */
package com.torralio.morning.edition.tools.bus;

import com.torralio.morning.article.model.Article;

public class ArticleClickEvent {

    private final Article mArticle;

    public ArticleClickEvent(final Article article) {
        mArticle = article;
    }

    public Article getArticle() {
        return mArticle;
    }
}
