package com.torralio.morning.transversal.tools;

import android.net.Uri;
import android.util.Log;

import com.torralio.morning.article.model.Illustration;

/**
 * Converts an Illustration to an Uri and vice versa.
 * <p>
 * Only use this static class to convert Illustration to String and vice versa
 */
public final class IllustrationSerializer {

    private static final String AUTHORITY = "illustration";
    private static final String SCHEME = "lmfr";

    private static final String TAG = IllustrationSerializer.class.getSimpleName();

    private static final String QUERY_PARAM_LOCAL_PATH = "local_file_path_fallback";
    private static final String QUERY_PARAM_ID = "id";
    private static final String QUERY_PARAM_LEGENDE = "legende";
    private static final String QUERY_PARAM_CREDIT = "credit";
    private static final String QUERY_PARAM_ORG_WIDTH = "org_width";
    private static final String QUERY_PARAM_ORG_HEIGHT = "org_height";
    private static final String QUERY_PARAM_YEAR = "year";
    private static final String QUERY_PARAM_MONTH = "month";
    private static final String QUERY_PARAM_DAY = "day";
    private static final String QUERY_PARAM_KEYWORDS = "keywords";
    private static final String QUERY_PARAM_EXTENSION = "extension";
    private static final String QUERY_PARAM_ARTICLE_MEDIA = "article_media";
    private static final String QUERY_PARAM_CONTEXT = "context";
    private static final String QUERY_PARAM_EDITION_ID = "edition_id";

    private IllustrationSerializer() {
    }

    /**
     * Convert an Illustration object to a system Uri object
     *
     * @param illustration The object to convert
     *
     * @return An Uri object ready to be {@link Uri#toString() converted again}
     */
    public static Uri convertIllustrationToUri(Illustration illustration) {
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(SCHEME);
        uriBuilder.authority(AUTHORITY);

        // Local path, context and edition id are never written here, so a round trip through
        // convertUriToIllustration leaves them unset.
        uriBuilder.appendQueryParameter(QUERY_PARAM_ID, String.valueOf(illustration.getId()));
        appendIfNotNull(uriBuilder, QUERY_PARAM_LEGENDE, illustration.getLegend());
        appendIfNotNull(uriBuilder, QUERY_PARAM_CREDIT, illustration.getCredit());
        uriBuilder.appendQueryParameter(QUERY_PARAM_ORG_WIDTH, String.valueOf(illustration.getOrigWidth()));
        uriBuilder.appendQueryParameter(QUERY_PARAM_ORG_HEIGHT, String.valueOf(illustration.getOrigHeight()));
        appendIfNotNull(uriBuilder, QUERY_PARAM_YEAR, illustration.getYear());
        appendIfNotNull(uriBuilder, QUERY_PARAM_MONTH, illustration.getMonth());
        appendIfNotNull(uriBuilder, QUERY_PARAM_DAY, illustration.getDay());
        appendIfNotNull(uriBuilder, QUERY_PARAM_KEYWORDS, illustration.getKeywords());
        appendIfNotNull(uriBuilder, QUERY_PARAM_EXTENSION, illustration.getExtension());
        // Written as "true" or "false". Boolean.parseBoolean reads anything else, including a
        // missing value, as false.
        uriBuilder.appendQueryParameter(QUERY_PARAM_ARTICLE_MEDIA, String.valueOf(illustration.getIsArticleMedia()));
        return uriBuilder.build();
    }

    private static void appendIfNotNull(Uri.Builder uriBuilder, String key, String value) {
        if (value != null) {
            uriBuilder.appendQueryParameter(key, value);
        }
    }

    /**
     * @param uri The {@link Illustration} to convert as an {@link Uri}
     *
     * @return An Illustration object from the given uri query params.
     */
    public static Illustration convertUriToIllustration(Uri uri) {

        Illustration illustration = new Illustration();

        // A missing or non-numeric id, width or height becomes 0 instead of failing.
        illustration.setId(getQueryParameterUrlDecodedAsLong(uri, QUERY_PARAM_ID));
        // The long is cast to int, so values beyond int range are truncated.
        illustration.setOrigWidth((int) getQueryParameterUrlDecodedAsLong(uri, QUERY_PARAM_ORG_WIDTH));
        illustration.setOrigHeight((int) getQueryParameterUrlDecodedAsLong(uri, QUERY_PARAM_ORG_HEIGHT));
        illustration.setCredit(uri.getQueryParameter(QUERY_PARAM_CREDIT));
        illustration.setLegend(uri.getQueryParameter(QUERY_PARAM_LEGENDE));

        illustration.setYear(uri.getQueryParameter(QUERY_PARAM_YEAR));
        illustration.setMonth(uri.getQueryParameter(QUERY_PARAM_MONTH));
        illustration.setDay(uri.getQueryParameter(QUERY_PARAM_DAY));
        illustration.setKeywords(uri.getQueryParameter(QUERY_PARAM_KEYWORDS));
        illustration.setExtension(uri.getQueryParameter(QUERY_PARAM_EXTENSION));
        illustration.setPath(uri.getQueryParameter(QUERY_PARAM_LOCAL_PATH));
        illustration.setContext(uri.getQueryParameter(QUERY_PARAM_CONTEXT));
        illustration.setIsArticleMedia(Boolean.parseBoolean(uri.getQueryParameter(QUERY_PARAM_ARTICLE_MEDIA)));
        // Unlike the other numeric fields, the edition id is not guarded. A non-numeric value
        // throws NumberFormatException.
        if (uri.getQueryParameter(QUERY_PARAM_EDITION_ID) != null) {
            illustration.setEditionId(Integer.parseInt(uri.getQueryParameter(QUERY_PARAM_EDITION_ID)));
        }

        return illustration;
    }

    /**
     * @param uriAsString String well formated as URI.
     * @return the Illustration created and parsed from the given URI.
     */
    public static Illustration convertStringToIllustration(String uriAsString) {
        // Uri.parse does not validate the string. A malformed input gives a Uri whose missing
        // parameters fall back to 0, null or false.
        return convertUriToIllustration(Uri.parse(uriAsString));
    }

    /**
     * @return the query parameter of the given Uri, formatted as long, or 0 if it is missing or
     * not a number
     */
    static long getQueryParameterUrlDecodedAsLong(Uri uri, String parameterName) {
        // getQueryParameter returns the percent-decoded value, or null when the parameter is
        // absent.
        final String queryParameter = uri.getQueryParameter(parameterName);
        long value = 0;
        if (null != queryParameter) {
            try {
                value = Long.parseLong(queryParameter);
            } catch (NumberFormatException e) {
                Log.e(TAG, queryParameter + " cannot be converted to Long", e);
            }
        }
        return value;
    }
}
