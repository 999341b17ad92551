/*
 * Runs one flow-collecting action on a target object, chosen by the kind given at construction.
 * Each call to emit casts the value and the target to the types that kind expects, acts on them,
 * and returns Unit. The only exceptions are when a channel send or a context switch suspends: then
 * the suspension marker goes back, so the collecting coroutine resumes later. The adapter keeps no
 * state beyond kind and target, apart from what the targets themselves hold.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fr.torralio.foundation.analytics.source.AnalyticsSource;

import java.util.LinkedHashMap;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * The kinds of the merged FlowCollectorAdapter whose callers and targets are not in the build (kind 1, the
 * app settings' theme, is built there). Kept here, out of the build, as they were.
 */
public final class FlowCollectorAdapterOtherKinds implements FlowCollector {
    /**
     * Picks the branch of emit and stays fixed for the adapter's life.
     */
    public final int kind;
    /**
     * The receiver of that branch; emit casts it to the type the kind expects, with no check.
     */
    public final Object target;

    public FlowCollectorAdapterOtherKinds(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0: the emitted Unit carries no data. Stylus handwriting is started on the
            // helper's view only on API 34 and up, where InputMethodManager offers it.
            case 0:
                Unit unit = (Unit) value;
                InputMethodHelper inputHelper = (InputMethodHelper) target;
                if (Build.VERSION.SDK_INT >= 34) {
                    inputHelper.getInputMethodManager().startStylusHandwriting((View) inputHelper.view);
                }
                return Unit.INSTANCE;
                
            // Kind 2 forwards the value into the producer's channel. When the send has to wait,
            // the suspension marker is returned, so the collector suspends instead of losing the
            // value.
            case 2:
                Object values = ((ProducerCoroutine) (ProducerScope) target).channel.sendElement(continuation, value);
                if (values == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return values;
                }
                return Unit.INSTANCE;
                
            // Kind 3 emits the value under the collector's context through withContext. A
            // suspended result is passed up; any completed result becomes Unit.
            case 3:
                ContextSwitchingCollector collector = (ContextSwitchingCollector) target;
                Object result = Coroutines.withContext(collector.context, new EmitBlock(8, null, collector, value, false), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != coroutineSingletons) {
                    result = Unit.INSTANCE;
                }
                if (result == coroutineSingletons) {
                    return result;
                }
                return Unit.INSTANCE;
                
            // Kind 4 overwrites the state holder with each observed value, so readers see only the
            // latest one.
            case 4:
                ObservedValue observed = (ObservedValue) value;
                MutableValueState stateHolder = (MutableValueState) target;
                int i = ObservedValueDefaults.marker;
                stateHolder.setValue(observed);
                return Unit.INSTANCE;
                
            // Kind 5 takes the event at most once. It marks the event consumed before reading its
            // content, so a second emission of the same event yields no payload and does nothing.
            case 5:
                ConsumableEvent event = (ConsumableEvent) value;
                EventPayload payload = null;
                if (!event.consumed) {
                    event.consumed = true;
                    payload = event.content;
                }
                if (payload != null) {
                    AppVarsController appVarsController = (AppVarsController) target;
                    // Only app-vars updates are handled, and only when an analytics source is
                    // known. The vars are built with that source's name and pushed into the page
                    // as a JSON object through lmd.updateApplicationVars. With no web view,
                    // nothing is sent.
                    if (payload instanceof AppVarsUpdate) {
                        AnalyticsSource analyticsSource = appVarsController.analyticsSource;
                        if (analyticsSource != null) {
                            AppVarsViewModel mForegroundActivityInfo = appVarsController.getViewModel();
                            String analyticsSourceName = analyticsSource.name;
                            LinkedHashMap adjustAppVars = AppVarsBuilder.build(mForegroundActivityInfo.applicationVars, analyticsSourceName, null, null, 25);
                            AppVarsWebView webView = appVarsController.webView;
                            if (webView != null) {
                                int i2 = AppVarsWebView.counter;
                                WebViewScripts.evaluate(webView, "lmd.updateApplicationVars(" + new JSONObject(adjustAppVars) + ")");
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
                
            // Kind 6 accepts any Number and passes it on as a float progress.
            case 6:
                float floatValue = ((Number) value).floatValue();
                ProgressHolder progressHolder = (ProgressHolder) target;
                progressHolder.progress.update(floatValue);
                return Unit.INSTANCE;
                
            // Kind 7 shows the error's title and message in a dialog, but only while the fragment
            // has an activity; an error reaching a detached fragment is not shown.
            case 7:
                ErrorEvent errorEvent = (ErrorEvent) value;
                if (errorEvent instanceof ErrorEvent) {
                    Fragment fragment = (ErrorFragment) target;
                    AppError appError = errorEvent.error;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        Converter.createDialog(activity, appError.getTitle(), appError.getMessage(), null, 24).show();
                    }
                }
                return Unit.INSTANCE;
                
            // Kind 8 counts active interactions: press start and focus gained add one, while
            // release, cancel and focus lost take one away. For example, a press then a focus
            // gives 2, and a release then gives 1. Any other interaction leaves the count
            // unchanged.
            case 8:
                Interaction interaction = (Interaction) value;
                IntCounter counter = (IntCounter) target;
                if ((interaction instanceof PressStart) || (interaction instanceof FocusGained)) {
                    counter.setCount(counter.getCount() + 1);
                } else if ((interaction instanceof PressRelease) || (interaction instanceof FocusLost) || (interaction instanceof PressCancel)) {
                    counter.setCount(counter.getCount() - 1);
                }
                return Unit.INSTANCE;
                
            // Any kind without its own case lands here and stores the value as the holder's
            // current one.
            default:
                LatestValue latest = (LatestValue) value;
                ((LatestValueHolder) target).current.set(latest);
                return Unit.INSTANCE;
        }
    }
}
