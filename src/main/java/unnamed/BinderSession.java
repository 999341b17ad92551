/*
 * Binder interface wrapper that passes the binder, the descriptor and the code straight to its
 * base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderInterfaceBase {

    public BinderSession(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
