package unnamed;

/**
 * The settings alert rows' switch table: an alert level's ordinal to its case (1 to 4, in the enum's order).
 */
public final class AlertLevelMappings {

    public static final int[] $EnumSwitchMapping$0 = {1, 2, 3, 4};

    private AlertLevelMappings() {
    }
}
