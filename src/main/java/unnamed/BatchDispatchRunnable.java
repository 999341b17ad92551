/*
 * Runnable that defers one of two static calls on the dispatcher, each passed the stored context.
 * Mode 0 calls i and any other value calls j. All fields are final, so an instance runs the same
 * call every time.
 */
package unnamed;

import android.content.Context;

public final class BatchDispatchRunnable implements Runnable {
    public final int mode;
    public final com.batch.android.v0.d dispatcher;
    public final Context context;

    public BatchDispatchRunnable(com.batch.android.v0.d dispatcher, Context context, int i) {
        this.mode = i;
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        com.batch.android.v0.d dispatcher = this.dispatcher;
        switch (mode) {
            case 0:
                com.batch.android.v0.d.i(dispatcher, context);
                return;
            default:
                com.batch.android.v0.d.j(dispatcher, context);
                return;
        }
    }
}
