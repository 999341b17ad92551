/*
 * Two-value matching mode; ENTRIES is built once from values(), in declaration order, EXACT then
 * INEXACT.
 */
package unnamed;

public enum MatchMode {
    EXACT,
    INEXACT;

    public static final EnumEntryList ENTRIES = new EnumEntryList(values());

    public static EnumEntryCollection getEntries() {
        return ENTRIES;
    }
}
