/*
 * Holds one shared DefaultInstance, built once with argument 3.
 */
package unnamed;

public abstract class Defaults {

    public static final DefaultInstance DEFAULT_INSTANCE = new DefaultInstance(3);
}
