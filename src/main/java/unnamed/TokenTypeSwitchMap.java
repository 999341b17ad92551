/*
 * Fills, once at class load, a table from TokenType ordinal to the case numbers 1 to 6 used by
 * switches over token types; any ordinal not listed keeps 0.
 */
package unnamed;

// Maps token type ordinals to switch labels.
public abstract class TokenTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TokenType = new int[TokenType.values().length];

    static {
        // Each NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$unnamed$TokenType[TokenType.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
