/*
 * Holds the purchase-origin source names and builds analytics tag names from them. The source, or
 * "unknown_source" when it is null or blank, is prefixed with a long or short form of "subscribe_"
 * or "subscribed_". The choice of prefix length depends only on the source length, measured
 * against the long success prefix and a 32-character limit.
 */
package com.torralio.morning.transversal.manager.analytics.model;

/**
 * PurchaseOrigin definitions
 *
 */
public class PurchaseOrigin {

    public static final String TEASER_GENERIC = "teaser_generic";
    public static final String TEASER_CONTEXTUALIZED = "teaser_contextualized";
    public static final String INFLOW_GENERIC = "inflow_generic";
    public static final String INFLOW_CONTEXTUALIZED = "inflow_contextualized";
    public static final String EDITION_LIST = "edition_list";
    public static final String UNKNOWN = "unknown_source";

    private static final String SUCCESS_PREFIX = "subscribed_from_";
    private static final String SUCCESS_PREFIX_SHORT = "subscribed_";
    private static final String ORIGIN_PREFIX = "subscribe_from_";
    private static final String ORIGIN_PREFIX_SHORT = "subscribe_";

    private static final int MAX_LENGTH_TAG_NAME = 32;

    public static String getOriginTag(String source) {
        return getTagName(source, ORIGIN_PREFIX_SHORT, ORIGIN_PREFIX);
    }

    public static String getSuccessTag(String source) {
        return getTagName(source, SUCCESS_PREFIX_SHORT, SUCCESS_PREFIX);
    }

    private static String getTagName(String source, String shortPrefix, String prefix) {
        String safeSource = getSourceOrDefault(source);
        // Passes the raw source; shouldUseShortPrefix applies the same default itself, so a null
        // source is measured as "unknown_source" (14 characters, 14 + 16 = 30, long prefix).
        String actualPrefix = (shouldUseShortPrefix(source)) ? shortPrefix : prefix;
        return actualPrefix + safeSource;
    }

    private static boolean shouldUseShortPrefix(String source) {
        int sourceLength = getSourceOrDefault(source).length();
        // Origin and success tags both use the 16-character success prefix for this test, so any
        // source of 17 or more characters switches both to short prefixes. Example:
        // "inflow_contextualized" has 21 characters, 21 + 16 = 37 > 32, giving
        // "subscribe_inflow_contextualized"; "edition_list" has 12, 28 ≤ 32, giving
        // "subscribe_from_edition_list".
        return sourceLength + SUCCESS_PREFIX.length() > MAX_LENGTH_TAG_NAME;
    }

    public static String getSourceOrDefault(String source) {
        // Whitespace-only counts as missing, but a non-blank source is returned untrimmed, so
        // surrounding spaces stay in the tag.
        return source == null || source.trim().equals("") ? UNKNOWN : source;
    }
}
