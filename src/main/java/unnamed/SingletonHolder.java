/*
 * Holds the SharedState taken from PreferencesWriter.instance when the class loads, and registers
 * a fresh one there if none exists yet.
 */
package unnamed;

public abstract class SingletonHolder {
    public static final SharedState INSTANCE;

    // Reuses the registered instance, or creates and registers a new one.
    static {
        synchronized (PreferencesWriter.class) {
            SharedState outer = PreferencesWriter.instance;
            if (outer == null) {
                outer = new SharedState();
                synchronized (PreferencesWriter.class) {
                    if (PreferencesWriter.instance != null) {
                        throw new IllegalStateException("init() already called");
                    }
                    PreferencesWriter.instance = outer;
                }
            }
            // Either path leaves INSTANCE and PreferencesWriter.instance pointing at the same
            // object.
            INSTANCE = outer;
        }
    }
}
