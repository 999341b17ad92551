/*
 * Function object that registers a timeout clause with a select. For a non-positive time it
 * completes the registration at once with Unit. Otherwise it schedules a timeout task after that
 * many milliseconds, on the delay provider of the registration's context, and keeps the returned
 * handle as the registration's disposable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class RegisterFunction extends FunctionReferenceBase implements Function3 {
    public static final RegisterFunction REGISTER = new RegisterFunction(3, SelectChannel.class, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object channelArg, Object registrationArg, Object param) {
        SelectChannel selectChannel = (SelectChannel) channelArg;
        SelectRegistration registration = (SelectRegistration) registrationArg;
        long timeMillis = selectChannel.timeMillis;
        // A zero or negative delay takes effect immediately, so no task is scheduled; for example,
        // a time of 0 sets the result right away.
        if (timeMillis <= 0) {
            registration.result = Unit.INSTANCE;
        } else {
            TimeoutTask timeoutTask = new TimeoutTask(20, registration, selectChannel);
            registration.getClass();
            CoroutineContext coroutineContext = registration.context;
            registration.disposable = DelayProvider.forContext(coroutineContext).scheduleTimeout(timeMillis, timeoutTask, coroutineContext);
        }
        return Unit.INSTANCE;
    }

    public RegisterFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
