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
 * Runs one of several unrelated actions chosen by kind. The four Object slots are cast to
 * different types in each case, so callers must pass them in the order that case expects.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunnable(Object first, Object second, Object third, Object fourth, int kind) {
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
            case 0: {
                // Kind 0 handles a bridge call from the page shown in the fragment's WebView.
                // action is the method name and arguments holds its parameters.
                WebViewHostFragment fragment = (WebViewHostFragment) first;
                androidx.fragment.app.q activity = (androidx.fragment.app.q) second;
                String action = (String) third;
                HashMap arguments = (HashMap) fourth;
                WebView webView = fragment.webView;
                // With no WebView or no loaded URL there is no origin to check, so the call is
                // dropped.
                String url = webView != null ? webView.getUrl() : null;
                if (url == null) {
                    return;
                }
                BridgeContext bridgeContext = fragment.getBridgeContext();
                View view = fragment.webView;
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) bridgeContext.analyticsTracker;
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host;
                String origin;
                // An origin needs both a scheme and a host. A URL such as about:blank has no host,
                // gives no origin and is ignored.
                if (scheme != null && (host = uri.getHost()) != null) {
                    origin = UrlStrings.formatOrigin(scheme, host);
                } else {
                    origin = null;
                }
                if (origin == null) {
                    return;
                }
                // Only pages whose origin matches the allowed pattern may call the bridge
                Regex regex = (Regex) bridgeContext.allowedOrigins;
                if (regex != null && regex.d(origin)) {
                    // Dispatch is on the hash, and equals then confirms the name, so a colliding
                    // string never runs the wrong action. Unknown names fall through and do
                    // nothing. A null action throws here.
                    switch (action.hashCode()) {
                        case -1629611250:
                            if (action.equals("core.getConsentOptOut") && view != null) {
                                // This is skipped when the WebView is gone. Otherwise the work
                                // runs later from the view's message queue.
                                view.post(new KindRunnable(12, bridgeContext, view));
                            }
                            return;
                        case -433984555:
                            if (action.equals("core.routeURL")) {
                                Object urlArgument = arguments.get("url");
                                // A missing or non-string url argument ends the call silently.
                                if (!(urlArgument instanceof String)) {
                                    urlArgument = null;
                                }
                                String originalUrl = (String) urlArgument;
                                if (originalUrl == null) {
                                    return;
                                }
                                BackgroundDispatcher defaultDispatcher = BackgroundDispatchers.dispatcher;
                                UiDispatcher uiDispatcher = UiDispatchers.dispatcher;
                                SuspendTask suspendTask = new SuspendTask(bridgeContext, originalUrl, activity, null, 2);
                                // Routing is launched in AppScope.instance on the UI dispatcher,
                                // not in a scope owned by this fragment.
                                Coroutines.launch(AppScope.instance, uiDispatcher, null, suspendTask, 2);
                                return;
                            }
                            return;
                        case -404830543:
                            if (action.equals("core.setPianoOptOut")) {
                                Object enabled = arguments.get("enabled");
                                // Anything other than a Boolean, including a missing key, counts
                                // as false.
                                if (!(enabled instanceof Boolean)) {
                                    enabled = null;
                                }
                                Boolean enabledFlag = (Boolean) enabled;
                                PianoOptOutEvent pianoOptOutEvent = new PianoOptOutEvent(enabledFlag != null ? enabledFlag.booleanValue() : false);
                                CustomBrowserSource customBrowserSource = CustomBrowserSource.INSTANCE;
                                ((AnalyticsTrackerImpl) analyticsTracker).track(pianoOptOutEvent, customBrowserSource);
                                return;
                            }
                            return;
                        case -163668550:
                            if (action.equals("core.showCMP")) {
                                ConsentScreenLauncher launcher = (ConsentScreenLauncher) bridgeContext.consentLauncher;
                                CustomBrowserSource customBrowserSource = CustomBrowserSource.INSTANCE;
                                ((ConsentScreenController) launcher).show(activity, customBrowserSource);
                                return;
                            }
                            return;
                        case 966439401:
                            if (action.equals("core.setForecastOptOut")) {
                                Object enabled = arguments.get("enabled");
                                // A missing or non-Boolean enabled value again counts as false.
                                if (!(enabled instanceof Boolean)) {
                                    enabled = null;
                                }
                                Boolean enabledFlag = (Boolean) enabled;
                                ForecastOptOutEvent forecastOptOutEvent = new ForecastOptOutEvent(enabledFlag != null ? enabledFlag.booleanValue() : false);
                                CustomBrowserSource customBrowserSource = CustomBrowserSource.INSTANCE;
                                ((AnalyticsTrackerImpl) analyticsTracker).track(forecastOptOutEvent, customBrowserSource);
                                return;
                            }
                            return;
                        case 1509819138:
                            // The whole argument map is passed on as received.
                            if (action.equals("core.updateConsent")) {
                                ((ConsentUpdater) (ConsentProvider) bridgeContext.consentProvider).update(arguments);
                                return;
                            }
                            return;
                        default:
                            break;
                    }
                }
                return;
            }
            case 1: {
                // Kind 1 looks up a backend by name and hands the event to the executor. signal
                // gets null on success or the error otherwise.
                TransportScheduler scheduler = (TransportScheduler) first;
                EventRequest eventRequest = (EventRequest) second;
                String backendName = eventRequest.backendName;
                CompletionSignal signal = (CompletionSignal) third;
                EventPayload event = (EventPayload) fourth;
                scheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    TransportBackend backend = scheduler.backends.getBackend(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        // An unregistered backend is reported through signal, not thrown.
                        signal.finish(new IllegalArgumentException(message));
                    } else {
                        EventPayload decoratedEvent = ((BackendAdapter) backend).decorate(event);
                        scheduler.executor.runTask(new SendEventTask(scheduler, eventRequest, decoratedEvent, 2));
                        // Null here means the send task was handed to the executor, not that it
                        // has run.
                        signal.finish(null);
                    }
                } catch (Exception e) {
                    // Failures from the lookup, decorate or runTask are logged and passed to
                    // signal instead of propagating.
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
                // The connection is read from holder when this runs, not when the runnable was
                // built.
                sender.send(holder.connection, header, body);
                return;
            }
            default:
                // Every kind other than 0, 1 and 2 lands here, so it must carry the argument types
                // this call expects.
                com.batch.android.q.f.b((com.batch.android.q.f) first, (com.batch.android.i1.c) second, (String) third, (List) fourth);
                return;
        }
    }
}
