/*
 * Handler that, on message 1, re-checks Play services availability against a minimum version and
 * posts an error notification for a fixed set of status codes.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

public final class PlayServicesErrorHandler extends LooperHandler {

    public final PlayServicesAvailability availability;
    public final Context context;

    public PlayServicesErrorHandler(PlayServicesAvailability availability, Context context) {
        // Binds to the calling thread's looper, or to the main looper when the thread has none.
        // Only the application context of the passed context is kept.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availability;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = msg.what;
        if (i != 1) {
            return;
        }
        // checks Play services again and shows an error notification when the status can be resolved by the user
        PlayServicesAvailability playServices = availability;
        Context context = this.context;
        int status = playServices.getAvailabilityStatus(context, PlayServicesVersion.MINIMUM);
        int versionCode = PlayServicesInfo.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Only statuses 1, 2, 3 and 9 notify. When no resolution intent exists, the notification
        // gets a null PendingIntent.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = playServices.getErrorResolutionIntent(context, status, "n");
            playServices.showErrorNotification(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592));
        }
    }
}
