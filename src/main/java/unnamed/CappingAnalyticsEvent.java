/*
 * Immutable value for a capping analytics event: its name, its property map, its computed-data map
 * and whether it may be sent while in the background. Equality, hashing and the text form all
 * cover these four fields.
 */
package unnamed;

import java.util.Map;

public final class CappingAnalyticsEvent {
    public final boolean allowedInBackground;
    public final Map computedData;
    public final String name;
    public final Map properties;

    public CappingAnalyticsEvent(String name, Map properties, Map computedData, boolean allowedInBackground) {
        this.name = name;
        this.properties = properties;
        this.allowedInBackground = allowedInBackground;
        this.computedData = computedData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares the name and both maps with equals, so two events whose maps have equal
            // contents are equal even when the map instances differ.
            return (obj instanceof CappingAnalyticsEvent) && this.name.equals(((CappingAnalyticsEvent) obj).name) && this.properties.equals(((CappingAnalyticsEvent) obj).properties) && this.allowedInBackground == ((CappingAnalyticsEvent) obj).allowedInBackground && this.computedData.equals(((CappingAnalyticsEvent) obj).computedData);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the name, the properties and the background flag through helper functions with
        // factor 31, then adds the computed-data hash, so the hash covers the same fields that
        // equals compares.
        return this.computedData.hashCode() + IntMath.combineBoolean(MapHashing.combine(this.properties, this.name.hashCode() * 31, 31), 31, this.allowedInBackground);
    }

    @Override
    public final String toString() {
        return "CappingAnalyticsEvent(name=" + this.name + ", properties=" + this.properties + ", allowedInBackground=" + this.allowedInBackground + ", computedData=" + this.computedData + ")";
    }
}
