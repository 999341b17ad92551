/*
 * Gives each ConflictPosition constant a fixed case number (1 to 3), stored at the constant's
 * ordinal, so switch statements elsewhere can branch on these numbers instead of on ordinals
 * directly.
 */
package unnamed;

public abstract class ConflictPositionSwitchMap {

    public static final /* synthetic */ int[] $SwitchMap$unnamed$ConflictPosition = new int[ConflictPosition.values().length];

    static {
        // If the enum loaded at run time lacks a constant, its catch leaves that slot at 0, which
        // matches no case.
        try {
            $SwitchMap$unnamed$ConflictPosition[ConflictPosition.OUT_IN_IN_POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConflictPosition[ConflictPosition.IN_IN_OUT_POSITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConflictPosition[ConflictPosition.NO_CONFLICT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
