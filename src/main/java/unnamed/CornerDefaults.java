/*
 * Holds one static IndexedFactory, created with argument 13 when the class initialises.
 */
package unnamed;

public abstract class CornerDefaults extends DefaultsHolder {
    public static final IndexedFactory defaultShape = new IndexedFactory(13);
}
