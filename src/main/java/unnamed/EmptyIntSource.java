/*
 * Shared SizedSource whose size is always 0, reached through INSTANCE.
 */
package unnamed;

public final class EmptyIntSource extends SizedSource {
    public static final EmptyIntSource INSTANCE = new EmptyIntSource();

    @Override
    public final int size() {
        return 0;
    }
}
