/*
 * Exposes one static int constant that is set to zero during class initialization.
 */
package unnamed;

public abstract class CornerDefaults2 {
    public static final int zero;

    static {
        zero = 0;
        q39 shapeKey = q39.CornerExtraExtraLarge;
    }
}
