/*
 * Reports magnifier support as API level 28 or newer and holds a property key named
 * "MagnifierPositionInRoot".
 */
package unnamed;

import android.os.Build;

public abstract class MagnifierSupport {
    public static final PropertyKey positionInRootKey = new PropertyKey("MagnifierPositionInRoot");

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
