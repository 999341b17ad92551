/*
 * Four presence states, also exposed as a kd3 entries collection built from values().
 */
package unnamed;

public enum PresenceMode {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL;

    public static final kd3 entries = new kd3(values());

    public static id3 getEntries() {
        return entries;
    }
}
