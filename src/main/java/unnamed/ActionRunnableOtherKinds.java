/*
 * Dispatches one queued action when run() is called, using the kind and the four untyped slots
 * fixed at construction. Kind 1 looks up an event's transport backend by name, schedules a send of
 * the backend-decorated event and reports the outcome through a completion signal. Kind 2 hands a
 * held connection, a header and a body to a request sender. Any other kind passes the four slots
 * to a Batch static call.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import fr.torralio.browser.analytics.CustomBrowserSource;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import kotlin.text.Regex;

/**
 * ActionRunnable's kinds 1, 2 and the others (event transport, request sending, a Batch call),
 * moved out of it: their classes are not in the build. Runs one of several unrelated actions chosen by kind. The four Object slots are cast to
 * different types in each case, so callers must pass them in the order that case expects.
 */
public final class ActionRunnableOtherKinds implements Runnable {
    /**
     * Any value other than 1 or 2 reaches the default branch, which casts the slots to the Batch
     * types.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunnableOtherKinds(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1: {
                TransportScheduler scheduler = (TransportScheduler) first;
                EventRequest eventRequest = (EventRequest) second;
                String backendName = eventRequest.backendName;
                CompletionSignal signal = (CompletionSignal) third;
                EventPayload event = (EventPayload) fourth;
                // Dereferences the scheduler first, so a null scheduler throws
                // NullPointerException here, outside the try, instead of being reported through
                // the signal.
                scheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    TransportBackend backend = scheduler.backends.getBackend(backendName);
                    // An unregistered backend name finishes the signal with an
                    // IllegalArgumentException rather than throwing, so the caller learns of it
                    // only through the signal.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        signal.finish(new IllegalArgumentException(message));
                    } else {
                        EventPayload decoratedEvent = ((BackendAdapter) backend).decorate(event);
                        scheduler.executor.runTask(new SendEventTask(scheduler, eventRequest, decoratedEvent, 2));
                        // The signal is finished once the send task is handed to the executor, not
                        // when the event has actually been sent.
                        signal.finish(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    signal.finish(e);
                }
                return;
            }
            case 2: {
                ConnectionHolder holder = (ConnectionHolder) first;
                RequestSender sender = (RequestSender) second;
                RequestHeader header = (RequestHeader) third;
                RequestPayload body = (RequestPayload) fourth;
                // Nothing catches here, so whatever send throws propagates out of run().
                sender.send(holder.connection, header, body);
                return;
            }
            default:
                com.batch.android.q.f.b((com.batch.android.q.f) first, (com.batch.android.i1.c) second, (String) third, (List) fourth);
                return;
        }
    }
}
