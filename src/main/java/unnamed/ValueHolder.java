/*
 * Holds a mutable count and label, with no behaviour of its own.
 */
package unnamed;

public final class ValueHolder {
    public int count;
    public String label;
}
