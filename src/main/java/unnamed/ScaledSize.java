/*
 * Mutable holder for a width, a height and a float scale factor.
 */
package unnamed;

public final class ScaledSize {
    public int width;
    public int height;
    public float scale;
}
