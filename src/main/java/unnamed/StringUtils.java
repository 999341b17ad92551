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
}
