/*
 * Holds one shared static CompositionLocalDef, built once at class initialization.
 */
package unnamed;

public abstract class SignalConfigHolder {
    public static final CompositionLocalDef defaultInstance =
            new CompositionLocalDef(1, new DefaultValueFactory(19));
}
