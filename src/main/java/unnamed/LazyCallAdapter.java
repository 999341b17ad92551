/*
 * Function adapter that, on each call, fetches the owner's lazily held adapter, passes the
 * argument to its call method and returns Unit. The owner serves as both callable owner and
 * property owner.
 */
package unnamed;

import kotlin.Unit;

public final class LazyCallAdapter extends BaseCallable implements Invokable1 {
    public final LazyCallOwner owner;

    public LazyCallAdapter(LazyCallOwner owner) {
        this.owner = owner;
    }

    @Override
    public final CallableOwner getCallableOwner() {
        return owner;
    }

    @Override
    public final Object invoke(Object o) {
        ((LazyCallAdapter) owner.lazyAdapter.getValue()).call(o);
        return Unit.INSTANCE;
    }

    @Override
    public final PropertyOwner getPropertyOwner() {
        return owner;
    }
}
