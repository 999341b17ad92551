/*
 * Two-value shown/hidden enum whose entries list is built once from values().
 */
package unnamed;

public enum Visibility2 {
    Shown,
    Hidden;
    public static final ArrayEntryList ENTRIES = new ArrayEntryList(values());

    Visibility2() {
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }
}
