/*
 * Immutable record of five nullable strings, with equality across all five fields and a hash that
 * treats null as 0.
 */
package unnamed;

public final class TrackingInfo {
    public final String id;
    public final String name;
    public final String token;
    public final String url;
    public final String label;

    public TrackingInfo(String id, String name, String token, String url, String label) {
        this.id = id;
        this.name = name;
        this.token = token;
        this.url = url;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingInfo)) {
            return false;
        }
        TrackingInfo trackingInfo = (TrackingInfo) obj;
        // Every field, in declaration order, must match through BuildInfo.areEqual.
        return BuildInfo.areEqual(this.id, trackingInfo.id) && BuildInfo.areEqual(this.name, trackingInfo.name) && BuildInfo.areEqual(this.token, trackingInfo.token) && BuildInfo.areEqual(this.url, trackingInfo.url) && BuildInfo.areEqual(this.label, trackingInfo.label);
    }

    public final int hashCode() {
        String str = this.id;
        int i = 0;
        // Starts from 527, which is 17 times 31, and folds in each field as hash times 31 plus the
        // field's hash, with 0 for null.
        int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.token;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.url;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.label;
        // The last field is added without a final multiply, so five null fields hash to 486695567.
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode4 + i;
    }
}
