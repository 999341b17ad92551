/*
 * Interface extending zi2 with one callback that takes an xx3 event.
 */
package unnamed;

public interface EventSubscriber extends zi2 {
    void onEvent(xx3 event);
}
