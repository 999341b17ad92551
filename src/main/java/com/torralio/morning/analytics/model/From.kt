/*
 * Lists where an article was opened from, pairing each case with a code string and a string
 * resource for the page.
 */
package com.torralio.morning.analytics.model

import com.torralio.morning.R

enum class From(val mX2Value: String, val mPageResId: Int) {
    SORT_EDITION("1", R.string.xiti_page_article_from_sort_edition),
    COMPLETE_SELECTED_ARTICLES_LIST("2", R.string.xiti_page_article_from_complete_selection),
    PARTIAL_SELECTED_ARTICLES_LIST("3", R.string.xiti_page_article_from_partial_selection)
}
