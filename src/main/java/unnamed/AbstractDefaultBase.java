/*
 * Abstract base that passes null to its DelegateBase parent and exposes a flags constant set to 0.
 */
package unnamed;

public abstract class AbstractDefaultBase extends DelegateBase implements DefaultMarker {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractDefaultBase() {
        super(null);
    }
}
