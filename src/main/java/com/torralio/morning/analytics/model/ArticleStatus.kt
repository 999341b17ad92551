/*
 * Turns an article's restriction and the user's premium state into a status code string.
 */
package com.torralio.morning.analytics.model

enum class ArticleStatus(val mX4Value: String) {
    NOT_RESTRICTED("1"),
    RESTRICTED_WITH_TEASER("2"),
    RESTRICTED_AND_OPEN("3");


    companion object {
        /**
         * Premium matters only on restricted articles, for example restricted plus premium gives
         * "3".
         */
        fun getStatus(isArticleRestricted: Boolean, isUserPremium: Boolean) = if (isArticleRestricted) {
            if (isUserPremium) RESTRICTED_AND_OPEN else RESTRICTED_WITH_TEASER
        } else NOT_RESTRICTED
    }
}
