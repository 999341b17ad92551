/*
 * Maps each PrefixType ordinal to a case number for switch statements (TINK 1, CRUNCHY 2, LEGACY
 * 3, RAW 4); unlisted constants stay at 0.
 */
package unnamed;

public abstract class StorageTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$PrefixType = new int[PrefixType.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PrefixType[PrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
