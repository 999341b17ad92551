/*
 * When run, writes the event name and its sequence id to the owner's event log. The write is
 * skipped while the owner's exception handler reports that it is handling. The call result is
 * always null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredEventCall implements Callable {
    public final String eventName;

    public final long sequenceId;
    public final EventController owner;

    public DeferredEventCall(EventController owner, long sequenceId, String eventName) {
        this.owner = owner;
        this.sequenceId = sequenceId;
        this.eventName = eventName;
    }

    @Override
    public final Object call() {
        EventController owner = this.owner;
        ExceptionHandler handler = owner.exceptionHandler;
        // A missing handler counts as not handling, so the event is written.
        if (handler == null || !handler.handling.get()) {
            ((EventLog) owner.logStore.log).write(this.sequenceId, this.eventName);
        }
        return null;
    }
}
