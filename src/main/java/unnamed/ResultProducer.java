/*
 * Interface with one method that maps a pe7 value to an Object.
 */
package unnamed;

public interface ResultProducer {
    Object produce(pe7 environment);
}
