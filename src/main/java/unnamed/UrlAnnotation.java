/*
 * Value type wrapping a URL string, with equality, hashing and text all based on that string.
 */
package unnamed;

public final class UrlAnnotation implements TtsAnnotation {
    public final String url;

    public UrlAnnotation(String str) {
        this.url = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // url must be non-null, because equals and hashCode call its methods directly.
            return (obj instanceof UrlAnnotation) && this.url.equals(((UrlAnnotation) obj).url);
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return DrawUtils.concat("UrlAnnotation(url=", this.url, ")");
    }
}
