// Stand-in for the Batch SDK entry point (com.batch.android.Batch), which Maven Central does not serve.
// Only the members the app calls. No network: it keeps what it is given (API key, push settings,
// messaging settings) and answers from that; there is no push registration and no in-app campaign.
// A push reaches it through Push.deliver (what Batch's push receiver does when a message arrives): it
// posts the notification, whose tap intent opens the app as Batch's does.
package com.batch.android;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.UUID;

public final class Batch {

    static final String TAG = "Batch";

    private static String apiKey;

    private Batch() {
    }

    public static synchronized void start(String apiKey) {
        Batch.apiKey = apiKey;
        Log.d(TAG, "started");
    }

    public static final class User {

        private static String installationId;

        private User() {
        }

        /** One id per process, made on first request. */
        public static synchronized String getInstallationID() {
            if (installationId == null) {
                installationId = UUID.randomUUID().toString();
            }
            return installationId;
        }
    }

    public static final class Push {

        private static final BatchNotificationChannelsManager channelsManager = new BatchNotificationChannelsManager();

        private static BatchNotificationInterceptor notificationInterceptor;

        private static int smallIconResourceId;

        private static int notificationsColor;

        /** Stays null: registration needs the Batch and push servers, which the stand-in does not reach. */
        private static BatchPushRegistration registration;

        private Push() {
        }

        public static BatchNotificationChannelsManager getChannelsManager() {
            return channelsManager;
        }

        public static synchronized void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            notificationInterceptor = interceptor;
        }

        public static synchronized void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static synchronized void setNotificationsColor(int color) {
            notificationsColor = color;
        }

        public static synchronized BatchPushRegistration getRegistration() {
            return registration;
        }

        private static int lastNotificationId;

        /**
         * A push message arriving (the payload's keys as Batch sends them: "deeplink", "title", "msg", ...): posts
         * its notification on the channel set through the channels manager. Its tap intent opens the deeplink
         * (ACTION_VIEW, in the app when the app opens it) or else the app's launcher activity, with the payload
         * under "batchPushPayload" as BatchPushPayload reads it. Returns the notification id.
         */
        public static int deliver(Context context, Bundle payload) {
            String deeplink = payload.getString(BatchPushPayload.DEEPLINK_KEY);
            Intent tap;
            if (deeplink != null && !deeplink.isEmpty()) {
                tap = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                tap.setPackage(context.getPackageName());
                if (context.getPackageManager().resolveActivity(tap, 0) == null) {
                    tap.setPackage(null);
                }
            } else {
                tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            }
            tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tap.putExtra(BatchPushPayload.PAYLOAD_KEY, new Bundle(payload));
            int id;
            synchronized (Push.class) {
                id = ++lastNotificationId;
            }
            PendingIntent content = PendingIntent.getActivity(context, id, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String channel = channelsManager.getChannelIdOverride();
            Notification notification = new Notification.Builder(context, channel != null ? channel : "default")
                    .setSmallIcon(smallIconResourceId != 0 ? smallIconResourceId : android.R.drawable.stat_notify_chat)
                    .setColor(notificationsColor)
                    .setContentTitle(payload.getString("title"))
                    .setContentText(payload.getString("msg"))
                    .setContentIntent(content)
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
            return id;
        }

        /** Asks for the notification permission (Android 13+) when an activity is given and it is not granted yet. */
        public static void requestNotificationPermission(Context context) {
            if (Build.VERSION.SDK_INT >= 33 && context instanceof Activity
                    && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    public static final class Messaging {

        /** Told about in-app message display. */
        public interface LifecycleListener {
        }

        /** Asked before an in-app message is displayed. */
        public interface InAppInterceptor {
        }

        private static boolean automaticMode = true;

        private static boolean showForegroundLandings;

        private static boolean doNotDisturbEnabled;

        private static LifecycleListener lifecycleListener;

        private static InAppInterceptor inAppInterceptor;

        /**
         * Messages held while do-not-disturb is on. In-app campaigns come from the Batch server,
         * which the stand-in does not reach, so nothing is ever queued here.
         */
        private static final ArrayDeque<BatchMessage> pendingMessages = new ArrayDeque<>();

        private Messaging() {
        }

        public static synchronized void setAutomaticMode(boolean enabled) {
            automaticMode = enabled;
        }

        public static synchronized void setLifecycleListener(LifecycleListener listener) {
            lifecycleListener = listener;
        }

        public static synchronized void setInAppInterceptor(InAppInterceptor interceptor) {
            inAppInterceptor = interceptor;
        }

        public static synchronized void setShowForegroundLandings(boolean show) {
            showForegroundLandings = show;
        }

        public static synchronized void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturbEnabled = enabled;
        }

        public static synchronized boolean hasPendingMessage() {
            return !pendingMessages.isEmpty();
        }

        public static synchronized BatchMessage popPendingMessage() {
            return pendingMessages.poll();
        }

        public static BatchMessagingView loadMessagingView(Context context, BatchMessage message) throws BatchMessagingException {
            if (message == null) {
                throw new BatchMessagingException("No message to load");
            }
            return new BatchMessagingView(message);
        }
    }
}
