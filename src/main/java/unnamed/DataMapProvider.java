/*
 * Exposes a map of values; DEFAULT is a shared MapWrapper over DefaultMaps.EMPTY.
 */
package unnamed;

import java.util.Map;

public interface DataMapProvider {
    public static final MapWrapper DEFAULT = new MapWrapper(DefaultMaps.EMPTY);

    Map getValues();
}
