/*
 * Connects the app to the Batch push and in-app messaging SDK. initialize starts Batch, registers
 * the activity lifecycle callbacks and creates the notification channel, then routes pushes
 * through the interceptor and in-app messages through a lazily created listener. getDeeplinkUri
 * recovers a deeplink from the intent data or from a Batch payload in the extras.
 * resolvePushTarget uses that deeplink first when it looks for an "xto" target, then falls back to
 * the payload, the extras and, if the caller asks for it, a slug built from the title or message.
 * showPendingMessage shows a queued in-app message, but only in MainActivity and only once no
 * consent screen is due.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.batch.android.BatchMessagingException;
import com.batch.android.BatchMessagingView;
import com.batch.android.BatchNotificationChannelsManager;
import com.batch.android.BatchPushPayload;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.refonte.feature.main.MainActivity;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Regex;

public final class BatchPushManager implements PushManager {

    public final NotificationInterceptor notificationInterceptor;

    public final ConsentProvider settings;

    public final MessagingLifecycleCallbacks lifecycleCallbacks;

    /**
     * Created on first use. Both getValue calls in initialize read this one Lazy, so Batch gets
     * the same object as lifecycle listener and as in-app interceptor.
     */
    public final Lazy messagingListener;

    public BatchPushManager(NotificationInterceptor notificationInterceptor, ConsentProvider settings) {
        this.notificationInterceptor = notificationInterceptor;
        this.settings = settings;
        this.lifecycleCallbacks = new MessagingLifecycleCallbacks(this);
        this.messagingListener = LazyFactory.create(new ProviderLambda(7, this));
    }

    /**
     * Returns the intent's own data URI when it has one. Otherwise it parses the extras as a Batch
     * payload and, if the payload carries a deeplink, stores it as the intent data, so a later
     * call returns at once. A null intent, missing extras, no deeplink or a parse failure (which
     * is logged) all give null.
     */
    public final Uri getDeeplinkUri(Intent intent) {
        Uri uri = null;
        if ((intent != null ? intent.getData() : null) != null) {
            return intent.getData();
        }
        try {
            Bundle bundleExtra = intent != null ? intent.getExtras() : null;
            if (bundleExtra != null) {
                BatchPushPayload payload = BatchPushPayload.payloadFromBundle(bundleExtra);
                if (payload != null && payload.hasDeeplink()) {
                    uri = Uri.parse(payload.getDeeplink());
                    intent.setData(uri);
                }
            }
        } catch (BatchPushPayload.ParsingException e) {
            LogTree.log(new Object[0]);
        }
        return uri;
    }

    /**
     * Looks for an "xto" target in this order: the deeplink's query parameter, the
     * "batchPushPayload" bundle, then the top-level extras. The first non-null value is returned
     * unchanged. If none is found, the result is null unless titleAndMessageNeeded is true, in
     * which case a slug is built from the payload "title", or from "msg" when the title is missing
     * or blank. If both are missing or blank, the result is null.
     */
    public final String resolvePushTarget(Intent intent, boolean titleAndMessageNeeded) {
        String targetQueryParameter;
        String title;
        String message;
        String optimizedTitle;
        Uri deeplinkUri = getDeeplinkUri(intent);
        if (deeplinkUri != null) {
            targetQueryParameter = deeplinkUri.getQueryParameter("xto");
        } else {
            targetQueryParameter = null;
        }
        if (targetQueryParameter == null) {
            Bundle batchBundle = intent != null ? intent.getBundleExtra("batchPushPayload") : null;
            targetQueryParameter = batchBundle != null ? batchBundle.getString("xto") : null;
            if (targetQueryParameter == null) {
                Bundle extras = intent != null ? intent.getExtras() : null;
                targetQueryParameter = extras != null ? extras.getString("xto") : null;
                if (targetQueryParameter == null) {
                    if (!titleAndMessageNeeded) {
                        return null;
                    }
                    Bundle batchBundle2 = intent != null ? intent.getBundleExtra("batchPushPayload") : null;
                    title = batchBundle2 != null ? batchBundle2.getString("title") : null;
                    if (title == null || TextChecks.isBlank(title)) {
                        Bundle batchBundle3 = intent != null ? intent.getBundleExtra("batchPushPayload") : null;
                        if (batchBundle3 == null || (message = batchBundle3.getString("msg")) == null) {
                            return null;
                        }
                        if (TextChecks.isBlank(message)) {
                            return null;
                        }
                    } else {
                        message = title;
                    }
                    TextTemplate formatter = new TextTemplate();
                    // NFKD splits accented letters so the next regex can drop their combining
                    // marks. Example: "Café::Été !" becomes "Cafe::Ete !", then "Cafe£Ete !", then
                    // "Cafe£Ete__", collapses to "Cafe£Ete_" and ends as "Cafe::Ete_".
                    String normalizedTitle = Normalizer.normalize(message, Normalizer.Form.NFKD);
                    String withoutAccents = new Regex("\\p{M}").replace(normalizedTitle, "");
                    String withCustomSlashes = new Regex("£").replace(withoutAccents, "_");
                    // The temporary "£" keeps each "::" intact while every other character that is
                    // not a letter, digit or underscore turns into "_". A "£" already in the text
                    // was turned into "_" first, so it cannot be mistaken for a marker.
                    String optimizedWithoutAccents = TextReplacer.replace(new Regex("::").replace(withCustomSlashes, "£"), "\\p{M}", "");
                    String withUnderscores = new Regex("[^a-zA-Z0-9\\_\\£]").replace(optimizedWithoutAccents, "_");
                    Regex tirets = new Regex("_{2,}");
                    String optimizedTitle2 = tirets.replace(withUnderscores, "_");
                    String optimizedTitle3 = new Regex("£").replace(optimizedTitle2, "::");
                    // The template must declare a "push_title" key. After that key is filled,
                    // every declared key needs a value; otherwise the missing set is reported and
                    // null is returned.
                    HashSet keys = formatter.keys;
                    if (!keys.contains("push_title")) {
                        Logger3.fail("Invalid key: push_title");
                        return null;
                    }
                    if (optimizedTitle3 == null) {
                        Logger3.fail("Null value for 'push_title'");
                        return null;
                    }
                    HashMap values = formatter.values;
                    values.put("push_title", optimizedTitle3);
                    if (!values.keySet().containsAll(keys)) {
                        Set missingKeys = new HashSet<>(keys);
                        missingKeys.removeAll(values.keySet());
                        Failures.fail(missingKeys, "Missing keys: ");
                        return null;
                    }
                    // Expand every template token into the builder with the collected values
                    SpannableStringBuilder builder = new SpannableStringBuilder(formatter.template);
                    for (TemplateToken token = formatter.firstToken; token != null; token = token.next) {
                        token.expand(builder, values);
                    }
                    optimizedTitle = builder.toString();
                } else {
                    optimizedTitle = targetQueryParameter;
                }
            } else {
                optimizedTitle = targetQueryParameter;
            }
        } else {
            optimizedTitle = targetQueryParameter;
        }
        return optimizedTitle;
    }

    public final void initialize(MorningApplication application) {
        String apiKey = "YOUR_BATCH_API_KEY";
        Batch.start(apiKey);
        Batch.Messaging.setAutomaticMode(true);
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        BatchNotificationChannelsManager channelsManager = Batch.Push.getChannelsManager();
        NotificationInterceptor notificationInterceptor = this.notificationInterceptor;
        String channelId = "channel_morning";
        String channelName = "Channel Morning";
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The channel exists on the system
        // before setChannelIdOverride tells Batch to post pushes to it.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 4);
        notificationInterceptor.notificationHelper.notificationManager.createNotificationChannel(notificationChannel);
        channelsManager.setChannelIdOverride(channelId);
        // The interceptor's notification helper also owns the manager that created the channel
        // above.
        Batch.Push.setNotificationInterceptor(notificationInterceptor);
        Batch.Push.setSmallIconResourceId(R.drawable.ic_notification);
        Batch.Push.setNotificationsColor(application.getColor(R.color.color_primary));
        Batch.Messaging.setLifecycleListener((InAppMessagingListener) this.messagingListener.getValue());
        Batch.Messaging.setInAppInterceptor((InAppMessagingListener) this.messagingListener.getValue());
        Batch.Messaging.setShowForegroundLandings(true);
        // With do-not-disturb on, Batch does not show landings on its own. They stay pending until
        // showPendingMessage pops one.
        Batch.Messaging.setDoNotDisturbEnabled(true);
    }

    /**
     * Allows landings only on MainActivity and only when the consent provider reports no consent
     * screen to show. The provider must be a DefaultConsentProvider, or the cast throws
     * ClassCastException.
     */
    public final boolean isLandingAllowed(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        return !((DefaultConsentProvider) this.settings).shouldShowConsent();
    }

    /**
     * Checks before popping so that a message is not taken off the queue when it could not be
     * shown. A popped message that fails the second check is dropped.
     */
    public final void showPendingMessage(FragmentActivity viewActivity) {
        if (isLandingAllowed(viewActivity) && Batch.Messaging.hasPendingMessage()) {
            BatchMessage message = Batch.Messaging.popPendingMessage();
            if (message != null && isLandingAllowed(viewActivity)) {
                try {
                    BatchMessagingView messageView = Batch.Messaging.loadMessagingView(viewActivity, message);
                    BatchMessagingView.Kind kind = messageView.getKind();
                    // A View landing is attached to the activity directly, and a Fragment landing
                    // goes through the support fragment manager under the "batch-landing" tag. Any
                    // other kind throws NoWhenBranchMatchedException, while a loading failure is
                    // only logged.
                    switch (kind) {
                        case View:
                            messageView.showView(viewActivity);
                            break;
                        case Fragment:
                            messageView.showFragment(viewActivity.getSupportFragmentManager(), "batch-landing");
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } catch (BatchMessagingException e) {
                    LogTree.log(new Object[0]);
                }
            }
        }
    }
}
