/*
 * Executor decorator whose mode picks the behaviour. Mode 0 wraps each task in an
 * InlineCheckingRunnable that holds the calling thread, hands it to the wrapped executor, then
 * checks the wrapper for an InlineExecutionProhibitedException. Any other mode wraps the task in a
 * WrappedRunnable with tag 2.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.InlineExecutionProhibitedException;

public final class ExecutorWrapper implements Executor {
    public final int mode;
    public final Executor source;

    public ExecutorWrapper(Executor executor, int i) {
        this.mode = i;
        this.source = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int i = this.mode;
        Executor executor = this.source;
        switch (i) {
            case 0:
                Thread currentThread = Thread.currentThread();
                InlineCheckingRunnable checkingRunnable = new InlineCheckingRunnable(runnable, currentThread);
                executor.execute(checkingRunnable);
                // The exception field is read as soon as execute returns, and a non-null value is
                // thrown to the caller of this method.
                InlineExecutionProhibitedException inlineExecutionProhibitedException = (InlineExecutionProhibitedException) checkingRunnable.exception;
                if (inlineExecutionProhibitedException == null) {
                    // On the success path the stored caller thread is set to null so the wrapper
                    // no longer holds it.
                    checkingRunnable.callerThread = null;
                    return;
                }
                throw inlineExecutionProhibitedException;
            default:
                executor.execute(new WrappedRunnable(runnable, 2));
                return;
        }
    }
}
