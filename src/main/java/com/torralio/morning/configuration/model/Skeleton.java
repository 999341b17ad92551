/*
 * Carries one skeleton setting, the illustration article media format string, bound from the
 * "illustration_article_media" key and null when that key is absent.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Skeleton configuration.
 */
public class Skeleton {

    /**
     * Illustration article media format configuration.
     */
    @JsonProperty("illustration_article_media")
    public String mIllustrationArticleMedia;

    public String getIllustrationArticleMedia() {
        return mIllustrationArticleMedia;
    }

    public void setIllustrationArticleMedia(String illustrationArticleMedia) {
        mIllustrationArticleMedia = illustrationArticleMedia;
    }
}
