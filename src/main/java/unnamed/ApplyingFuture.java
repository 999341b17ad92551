/*
 * Completes the future with whatever applyException returns: it casts its object argument to a
 * Transform and applies it to the throwable, then completeWith stores the result through setValue.
 */
package unnamed;

public final class ApplyingFuture extends CatchingFuture {
    @Override
    public final void completeWith(Object obj) {
        setValue(obj);
    }

    @Override
    public final Object applyException(Object obj, Throwable th) {
        return ((Transform) obj).apply(th);
    }

    public ApplyingFuture(PendingResult source, Class exceptionType, Object fallback) {
        super(source, exceptionType, fallback);
    }
}
