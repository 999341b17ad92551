/*
 * Xiti tracking settings built by Jackson through the constructor: an article tag delay and a list
 * of exempt include buffer parameters, both stored in final fields.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Xiti configuration.
 */
public class Xiti {

    /**
     * Article tag delay.
     */
    public final Long articleTagDelay;

    /**
     * MxRss parameters for exempt_included buffer hits.
     */
    public final List<String> exemptIncludeBuffer;

    /**
     * A boxed Long and a List, so each arrives as null when its key is missing rather than as zero
     * or empty.
     */
    @JsonCreator
    public Xiti(@JsonProperty("article_tag_delay") Long articleTagDelay,
                @JsonProperty("exempt_include_buffer") List<String> exemptIncludeBuffer) {
        this.articleTagDelay = articleTagDelay;
        this.exemptIncludeBuffer = exemptIncludeBuffer;
    }

    public Long articleTagDelay() {
        return articleTagDelay;
    }

    public List<String> exemptIncludeBuffer() {
        return exemptIncludeBuffer;
    }
}
