/*
 * Thin subclass that passes the given map straight to its superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class ExtrasMap extends ads_mobile_sdk.rf1 {
    public ExtrasMap(Map map) {
        super(map);
    }
}
