/*
 * Registers one StartupTask with AppComponentProvider when this class initializes.
 */
package unnamed;

public final class StartupInitializer {
    static {
        AppComponentProvider.register(new StartupTask(4));
    }
}
