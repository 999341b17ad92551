/*
 * Article kinds, which Jackson builds from JSON through fromString. Unrecognized values fall back
 * to STANDARD.
 */
package com.torralio.morning.article.model;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Article's type. (standard or video).
 */
public enum EnumArticleType {

    STANDARD("standard"), VIDEO("video");

    public final String mKey;

    private EnumArticleType(String key) {
        mKey = key;
    }

    /**
     * Accepts either the lowercase key or the constant name, so "video" and "VIDEO" both give
     * VIDEO. A null or unknown name matches nothing and leaves STANDARD.
     */
    @JsonCreator
    public static EnumArticleType fromString(String name) {
        EnumArticleType value = STANDARD;
        for (EnumArticleType enumValue : EnumArticleType.values()) {
            if (enumValue.mKey.equals(name) || enumValue.name().equals(name)) {
                value = enumValue;
            }
        }
        return value;
    }

}
