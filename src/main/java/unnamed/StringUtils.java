package unnamed;

/**
 * String helpers the compiled code calls by this name; only the members its callers in the build use.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends each part to the builder and returns the builder's text (AbstractStitial's keywords). */
    public static String concatenate(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The text split at each of the delimiters (the flags are those of Kotlin's default split). */
    public static java.util.List<String> split(CharSequence text, String[] delimiters, int flags) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** The two strings one after the other (a preference key and its prefix). */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** True for an empty text or one of white space only (the rows' title and label checks). */
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
