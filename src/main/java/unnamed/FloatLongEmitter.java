/*
 * Abstract base with one method taking a float, a long and a gn.
 */
package unnamed;

public abstract class FloatLongEmitter {
    public abstract void emit(float value, long timestamp, gn callback);
}
