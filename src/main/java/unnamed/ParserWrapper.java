/*
 * Wraps a tw4 and forwards length estimation and parsing to it unchanged. Equality and hashing
 * also come from the wrapped parser, so two wrappers of equal parsers behave as equal keys.
 */
package unnamed;

public final class ParserWrapper implements tw4 {
    public final tw4 parser;

    public ParserWrapper(tw4 parser) {
        this.parser = parser;
    }

    public static ParserWrapper wrap(tw4 underlying) {
        // A g82 gives back its own b wrapper instead of a new one; an existing ParserWrapper is
        // returned as it is, null gives null, and anything else gets a new wrapper.
        if (underlying instanceof g82) {
            return ((g82) underlying).b;
        }
        return underlying instanceof ParserWrapper ? (ParserWrapper) underlying : underlying == null ? null : new ParserWrapper(underlying);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ParserWrapper) {
            // Compares the wrapped parsers, which matches hashCode, so equal wrappers hash alike.
            return this.parser.equals(((ParserWrapper) obj).parser);
        }
        return false;
    }

    @Override
    public final int estimateParsedLength() {
        return this.parser.estimateParsedLength();
    }

    @Override
    public final int hashCode() {
        return this.parser.hashCode();
    }

    @Override
    public final int parseInto(f82 bucket, CharSequence text, int position) {
        return this.parser.parseInto(bucket, text, position);
    }
}
