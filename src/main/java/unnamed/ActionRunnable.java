/*
 * Runs the action chosen by kind, and handles only kind 0, which processes a call from a web page
 * into the app. It takes the fragment's current WebView URL, builds its scheme-and-host origin,
 * checks that origin against the bridge context's allowed-origin pattern, then dispatches on the
 * action name. Depending on the name, it posts a KindRunnable onto the web view, launches a
 * coroutine to route a URL, records an opt-out analytics event, opens the consent settings, or
 * passes the argument map to the consent updater. A missing URL, origin or pattern, or an unknown
 * action, ends the run silently.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import fr.torralio.browser.analytics.CustomBrowserSource;

import java.util.HashMap;

import kotlin.text.Regex;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run, and so decides what first to fourth hold; for kind 0 they are the
     * fragment, the activity, the action name and the argument map.
     */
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
                WebViewHostFragment fragment = (WebViewHostFragment) first;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) second;
                String action = (String) third;
                HashMap arguments = (HashMap) fourth;
                WebView webView = fragment.webView;
                // With no web view or no loaded page there is no URL to check the origin against,
                // so the action is dropped.
                String url = webView != null ? webView.getUrl() : null;
                if (url == null) {
                    return;
                }
                BridgeContext bridgeContext = fragment.getBridgeContext();
                View view = fragment.webView;
                AnalyticsTracker analyticsTracker = bridgeContext.analyticsTracker;
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host;
                String origin;
                // The origin needs both a scheme and a host; an opaque URL such as about:blank has
                // no host, gives a null origin and stops the action below.
                if (scheme != null && (host = uri.getHost()) != null) {
                    origin = UrlStrings.formatOrigin(scheme, host);
                } else {
                    origin = null;
                }
                if (origin == null) {
                    return;
                }
                // Only pages whose origin matches the allowed pattern may call the bridge
                Regex regex = bridgeContext.allowedOrigins;
                if (regex != null && regex.matches(origin)) {
                    // The switch compares the action's hash code first, and each case then checks
                    // the exact string because different strings can share a hash; a hash match
                    // with a different name returns without acting.
                    switch (action.hashCode()) {
                        case -1629611250:
                            // The runnable is posted only when the web view exists, and it runs
                            // later on the view's thread rather than inline.
                            if (action.equals("core.getConsentOptOut") && view != null) {
                                view.post(new KindRunnable(12, bridgeContext, view));
                            }
                            return;
                        case -433984555:
                            if (action.equals("core.routeURL")) {
                                // A url argument that is absent or not a String becomes null,
                                // which ends the action.
                                Object urlArgument = arguments.get("url");
                                if (!(urlArgument instanceof String)) {
                                    urlArgument = null;
                                }
                                String originalUrl = (String) urlArgument;
                                if (originalUrl == null) {
                                    return;
                                }
                                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                                kotlinx.coroutines.MainCoroutineDispatcher uiDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                                SuspendTask suspendTask = new SuspendTask(bridgeContext, originalUrl, activity, null, 2);
                                // The suspend task receives the bridge context, the URL and the
                                // activity, and runs on the main dispatcher within the shared app
                                // scope.
                                Coroutines.launch(AppScope.instance, uiDispatcher, null, suspendTask, 2);
                                return;
                            }
                            return;
                        case -404830543:
                            if (action.equals("core.setPianoOptOut")) {
                                Object enabled = arguments.get("enabled");
                                // An enabled value that is missing or not a Boolean counts as
                                // false, so the event is still tracked, with false.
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
                                CmpDisplayHelper launcher = bridgeContext.consentLauncher;
                                CustomBrowserSource customBrowserSource = CustomBrowserSource.INSTANCE;
                                // Opens the consent settings against the activity passed in,
                                // tagged with the custom-browser source.
                                launcher.showSettings(activity, customBrowserSource);
                                return;
                            }
                            return;
                        case 966439401:
                            if (action.equals("core.setForecastOptOut")) {
                                Object enabled = arguments.get("enabled");
                                if (!(enabled instanceof Boolean)) {
                                    enabled = null;
                                }
                                Boolean enabledFlag = (Boolean) enabled;
                                // Follows the same rule as the other opt-out event: a missing or
                                // non-boolean enabled value is sent as false.
                                ForecastOptOutEvent forecastOptOutEvent = new ForecastOptOutEvent(enabledFlag != null ? enabledFlag.booleanValue() : false);
                                CustomBrowserSource customBrowserSource = CustomBrowserSource.INSTANCE;
                                ((AnalyticsTrackerImpl) analyticsTracker).track(forecastOptOutEvent, customBrowserSource);
                                return;
                            }
                            return;
                        case 1509819138:
                            if (action.equals("core.updateConsent")) {
                                ((ConsentUpdater) bridgeContext.consentProvider).update(arguments);
                                return;
                            }
                            return;
                        default:
                            break;
                    }
                }
                return;
            }
            default:
                // Kinds 1, 2 and the others stand in ActionRunnableOtherKinds, out of the build.
                return;
        }
    }
}
