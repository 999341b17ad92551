/*
 * Value object for verbatim text-to-speech content. Equality and hashing follow the text, so two
 * instances with equal strings are interchangeable as map keys. toString wraps the text in
 * VerbatimTtsAnnotation(verbatim=...). A null text makes hashCode throw, and makes equals throw
 * against any other instance.
 */
package unnamed;

/**
 * Plain text TTS content.
 */
public final class VerbatimTtsText implements TtsAnnotation {

    public final String text;

    public VerbatimTtsText(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VerbatimTtsText) {
                String otherText = ((VerbatimTtsText) obj).text;
                if (this.text.equals(otherText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return "VerbatimTtsAnnotation(verbatim=" + text + ")";
    }
}
