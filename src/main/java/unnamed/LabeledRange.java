/*
 * Immutable start and end values with a text label; the constructor does not check their order.
 */
package unnamed;

public final class LabeledRange {
    public final long end;
    public final long start;
    public final String text;

    public LabeledRange(long start, long end, String text) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
