/*
 * Defines six shared composition-local defaults as static constants created once when the class
 * initializes, plus a helper that reports a missing local by throwing.
 */
package unnamed;

public abstract class CompositionLocalsHolder {
    public static final CompositionLocalDef defaultLocalA = new CompositionLocalDef(0, new LocalDefaultFactory(3));

    public static final CompositionLocalDef defaultLocalB = new CompositionLocalDef(1, new LocalDefaultFactory(4));

    public static final FactoryCompositionLocalDef defaultLocalC = new FactoryCompositionLocalDef(new LocalValueFactory(5));

    public static final CompositionLocalDef defaultLocalD = new CompositionLocalDef(1, new LocalDefaultFactory(5));

    public static final CompositionLocalDef defaultLocalE = new CompositionLocalDef(1, new LocalDefaultFactory(6));

    public static final CompositionLocalDef defaultLocalF = new CompositionLocalDef(1, new LocalDefaultFactory(7));

    public static final void throwLocalNotPresent(String s) {
        // Always throws, so callers never get a return; for s = "Theme" the message reads
        // "CompositionLocal Theme not present".
        throw new IllegalStateException(("CompositionLocal " + s + " not present").toString());
    }
}
