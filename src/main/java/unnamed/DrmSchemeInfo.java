/*
 * Immutable holder of a DRM scheme UUID, its data bytes and an enabled flag, plus a class-wide
 * flag computed once, at class load, from the device manufacturer and model.
 */
package unnamed;

import java.util.UUID;

public final class DrmSchemeInfo {
    public static final boolean IS_AFFECTED_AMAZON_DEVICE;
    public final UUID uuid;
    public final byte[] data;
    public final boolean enabled;

    // Set only for the Amazon models AFTM and AFTB
    static {
        boolean affected;
        if ("Amazon".equals(DeviceInfo.manufacturer)) {
            String model = DeviceInfo.model;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                affected = true;
            } else {
                affected = false;
            }
        } else {
            affected = false;
        }
        // Any other manufacturer, or the matching manufacturer with any other model, leaves the
        // flag false.
        IS_AFFECTED_AMAZON_DEVICE = affected;
    }

    public DrmSchemeInfo(UUID uuid, byte[] data, boolean enabled) {
        this.uuid = uuid;
        this.data = data;
        this.enabled = enabled;
    }
}
