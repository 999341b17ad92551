/*
 * Declares a single method, isEnabled, that returns a boolean.
 */
package unnamed;

public interface Switchable {
    boolean isEnabled();
}
