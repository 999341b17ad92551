package com.torralio.morning.push.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.otto.Bus;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.tools.bus.MostRecentEditionAvailableEvent;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.push.model.PushTagInformation;
import com.torralio.morning.push.model.PushType;
import com.torralio.morning.transversal.listener.EditionExtractionCompleteListener;
import com.torralio.morning.transversal.listener.PushConfigurationListener;
import com.torralio.morning.transversal.tools.DateUtils;

import java.util.Map;

import javax.inject.Inject;

/**
 * The classic app's FCM messages (written from its members injector and the screens that read its
 * notification): a push announces a new edition. The configuration is downloaded again and its most
 * recent edition downloaded and extracted ({@link PushConfigurationListener}); once extracted, the
 * screens on show hear of it on the bus (their new edition dialog) and a notification of the push's
 * type (its id the one the splash and the new edition dialog cancel) opens the app's launcher with
 * {@code extra_from_notification}. A new token goes to the {@link NotificationsRegisterController}.
 */
public class FirebaseListenerService extends FirebaseMessagingService implements EditionExtractionCompleteListener {

    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_PUSH_TAG_INFORMATION = "extra_push_tag_information";
    private static final String CHANNEL_ID = "channel_morning";

    @Inject
    Bus bus;
    @Inject
    ConfigurationManager configurationManager;
    @Inject
    PushConfigurationListener pushConfigurationListener;
    @Inject
    NotificationsRegisterController mNotificationsRegisterController;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PushTagInformation mPushTagInformation;

    @Override
    public void onCreate() {
        super.onCreate();
        MorningApplication.getAppComponent().inject(this);
    }

    @Override
    public void onNewToken(final String token) {
        mMainHandler.post(() -> mNotificationsRegisterController.onNewFCMToken(token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        String body = data.get("body");
        if (body == null && remoteMessage.getNotification() != null) {
            body = remoteMessage.getNotification().getBody();
        }
        mPushTagInformation = new PushTagInformation(body, data.get("article_id"), PushType.Companion.fromString(type == null ? "" : type));
        mMainHandler.post(() -> {
            pushConfigurationListener.setExtractionCompleteListener(this);
            configurationManager.downloadConfiguration(pushConfigurationListener);
        });
    }

    @Override
    public void onEditionExtractionComplete(final Edition edition) {
        mMainHandler.post(() -> {
            bus.post(new MostRecentEditionAvailableEvent(edition));
            showNotification(this, edition, mPushTagInformation);
        });
    }

    /**
     * Posts the notification of the push: the new edition's date as title, the push's text, a tap
     * opens the app's launcher.
     */
    static void showNotification(Context context, Edition edition, PushTagInformation information) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Channel Morning", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra(EXTRA_FROM_NOTIFICATION, true)
                .putExtra(EXTRA_PUSH_TAG_INFORMATION, information)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = context.getString(R.string.new_edition_available,
                DateUtils.format(context, R.string.date_formatter_notification, edition.getDate()));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(information != null ? information.getBody() : null)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        PushType type = information != null && information.getPushType() != null ? information.getPushType() : PushType.ALERT;
        manager.notify(type.getNotificationId(), builder.build());
    }
}
