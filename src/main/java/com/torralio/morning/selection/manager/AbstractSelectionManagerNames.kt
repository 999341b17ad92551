package com.torralio.morning.selection.manager

import com.torralio.morning.article.model.Article

/*
 * AbstractSelectionManager's id sets are package-private; the selection stores of unnamed
 * (SelectionStore, PartialSelectionStore) reach them through these.
 */

fun AbstractSelectionManager.getRealArticlesIdsSet(articles: List<Article>): Set<String> = getRealArticlesIdsSet(articles)

fun AbstractSelectionManager.getBrandingArticlesIdsSet(articles: List<Article>): Set<String> = getBrandingArticlesIdsSet(articles)
