/*
 * Holds a name and a weak listener reference, plus active and removed flags that start false and
 * can be changed later.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakListenerEntry {
    public final String name;
    public final WeakReference listenerRef;
    public boolean active = false;
    public boolean removed = false;

    public WeakListenerEntry(String name, String description, WeakReference listenerRef) {
        this.name = name;
        this.listenerRef = listenerRef;
    }
}
