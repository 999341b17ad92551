/*
 * Pairs a string with an int index. The two static field keys are the base-36 forms of 0 and 1,
 * namely "0" and "1".
 */
package unnamed;

public final class IndexedValue implements BundleConvertible {
    public static final String FIELD_VALUE;

    public static final String FIELD_INDEX;

    public final String value;

    public final int index;

    static {
        String info = PlatformInfo.summary;
        FIELD_VALUE = Integer.toString(0, 36);
        FIELD_INDEX = Integer.toString(1, 36);
    }

    public IndexedValue(String value, int index) {
        this.value = value;
        this.index = index;
    }
}
