/*
 * Builds analytics tag names for purchase funnels by joining a prefix to the source of the
 * purchase. A null or blank source becomes UNKNOWN. When the source plus the longer prefix would
 * exceed 32 characters, the shorter prefix is used instead. Example: "edition_list" (12) + 16 =
 * 28, so the tags are "subscribe_from_edition_list" and "subscribed_from_edition_list".
 */
package com.torralio.morning.analytics.model.model;

public class PurchaseOrigin {

    public static final String UNKNOWN = "unknown_source";
    public static final String TEASER_GENERIC = "teaser_generic";
    public static final String TEASER_CONTEXTUALIZED = "teaser_contextualized";
    public static final String INFLOW_GENERIC = "inflow_generic";
    public static final String INFLOW_CONTEXTUALIZED = "inflow_contextualized";
    public static final String EDITION_LIST = "edition_list";

    /**
     * The length limit checked against the success prefix in shouldUseShortPrefix.
     */
    public static final int MAX_LENGTH_TAG_NAME = 32;

    //Subscribe_from_ + source must contain a maximum of 32 characters
    public static final String ORIGIN_PREFIX = "subscribe_from_";
    public static final String ORIGIN_PREFIX_SHORT = "subscribe_";

    public static final String SUCCESS_PREFIX = "subscribed_from_";
    public static final String SUCCESS_PREFIX_SHORT = "subscribed_";

    /**
     * Example: "teaser_contextualized" (21) + 16 = 37 > 32, so this gives
     * "subscribe_teaser_contextualized".
     */
    public static String getOriginTag(final String source) {
        return getTagName(source, ORIGIN_PREFIX_SHORT, ORIGIN_PREFIX);
    }

    public static String getSuccessTag(final String source) {
        return getTagName(source, SUCCESS_PREFIX_SHORT, SUCCESS_PREFIX);
    }

    /**
     * The source is not trimmed or cut in the result. Only the choice of prefix depends on its
     * length.
     */
    public static String getTagName(final String source, final String shortPrefix, final String longPrefix) {
        final boolean useShortPrefix = shouldUseShortPrefix(source);
        final String prefix = useShortPrefix ? shortPrefix : longPrefix;
        return prefix.concat(getSourceOrDefault(source));
    }

    /**
     * A source made only of spaces counts as blank. A non-blank source is returned as given,
     * surrounding spaces included.
     */
    public static String getSourceOrDefault(final String source) {
        return (source == null || source.trim().equals("")) ? UNKNOWN : source;
    }

    /**
     * Always measures against SUCCESS_PREFIX (16), the longer prefix, so origin and success tags
     * for the same source make the same choice. Example: a null source gives 14 + 16 = 30, so the
     * long prefix is used.
     */
    public static boolean shouldUseShortPrefix(final String source) {
        return getSourceOrDefault(source).length() + SUCCESS_PREFIX.length() > MAX_LENGTH_TAG_NAME;
    }
}
