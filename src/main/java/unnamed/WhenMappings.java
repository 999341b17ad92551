package unnamed;

/**
 * The edition list rows' switch table: a CardSize's ordinal to its case (1 to 5, in the enum's order).
 */
public final class WhenMappings {

    public static final int[] $EnumSwitchMapping$0 = new int[CardSize.values().length];

    static {
        for (CardSize size : CardSize.values()) {
            $EnumSwitchMapping$0[size.ordinal()] = size.ordinal() + 1;
        }
    }

    private WhenMappings() {
    }
}
