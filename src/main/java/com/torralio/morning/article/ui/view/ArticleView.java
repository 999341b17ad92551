/*
 * Callbacks a screen implements to show a loaded article page or an error.
 */
package com.torralio.morning.article.ui.view;

import java.io.File;

public interface ArticleView {

    void displayArticle(String paywallUrl, File articleHtml);

    void displayError();
}
