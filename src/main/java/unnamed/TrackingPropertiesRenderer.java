/*
 * Renders a Mustache template from device, app, push and user properties. renderTemplate compiles
 * the format anew on each call through the shared compiler, fills one flat map under the names the
 * template can use, and executes the template against it; a null format returns null before
 * anything else is read.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.batch.android.Batch;
import com.batch.android.BatchPushRegistration;
import com.torralio.morning.R;
import com.samskivert.mustache.Template;

import java.util.HashMap;
import java.util.Map;


public final class TrackingPropertiesRenderer {

    public final Context context;
    public final AppVersionInfo appInfo;
    public final UserInfoService userProvider;

    public TrackingPropertiesRenderer(Context context, UserInfoService userProvider, AppVersionInfo appInfo) {
        this.context = context;
        this.userProvider = userProvider;
        this.appInfo = appInfo;
    }

    public final String renderTemplate(String format) {
        if (format == null) return null;
        Template template = AnalyticsSourceFactory.getInstance().getCompiler().compile(format);
        HashMap hashMap = new HashMap();
        hashMap.put("os_name", "Android");
        String osVersion = DeviceInfo.osVersion;
        hashMap.put("os_version", osVersion);
        String deviceDescription =
                StringBuilderHelper.appendWithInt(
                        Build.VERSION.SDK_INT,
                        ") API-",
                        new StringBuilder()
                                .append(DeviceInfo.manufacturer)
                                .append(" ")
                                .append(Build.BRAND)
                                .append(" (Android ")
                                .append(osVersion));
        String model = DeviceInfo.model;
        // A null model throws here.
        model.getClass();
        // When matchesText reports no match, device_model is the model, a space and the
        // description; otherwise it is the description alone.
        hashMap.put(
                "device_model",
                !StringChecks.matchesText(deviceDescription, model, false)
                        ? StringConcat.join(model, " ", deviceDescription)
                        : deviceDescription);
        hashMap.put(
                "device_type",
                this.context.getResources().getBoolean(R.bool.is_tablet) ? "Tablette" : "Mobile");
        hashMap.put("bundle_id", DeviceInfo.getBundleId(this.context));
        hashMap.put("app_version", appInfo.getAppVersion());
        hashMap.put("build_number", appInfo.buildNumber);

        // A null user makes the property reads below throw.
        UserInfo user = this.userProvider.getUserInfo();

        hashMap.put("device_id", Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        hashMap.put("batch_id", Batch.User.getInstallationID());
        BatchPushRegistration push = Batch.Push.getRegistration();
        // The push token is null while Batch reports no registration.
        hashMap.put("push_token", push != null ? push.getToken() : null);
        Map<String, String> fields = user.getProperties();
        hashMap.put("user_email", user.getEmail());
        hashMap.put("magento_id", user.magentoId());
        // Both values come from the properties map and are null when the map is null or lacks the
        // key.
        hashMap.put("user_id", fields != null ? fields.get("user.id") : null);
        hashMap.put("user_status", fields != null ? fields.get("user.status") : null);
        hashMap.put("is_subscriber", user.isSubscriber());
        hashMap.put("is_premium", user.isPremium());
        hashMap.put(
                "status_abo", user.isPremium() ? "premium" : "gratuit");
        // status_abo follows isPremium and status_connected follows login, independently of each
        // other.
        hashMap.put("status_connected", user.isLoggedIn() ? "inscrit" : "anonyme");
        // Subscription wins over sign-in. status_abo counts premium, so a premium user without a
        // subscription can differ between the two keys.
        String userPopulation =
                user.isSubscriber()
                        ? "premium"
                        : user.isLoggedIn() ? "inscrit" : "gratuit";
        // E.g. a logged-in premium user without a subscription gets status_abo premium but
        // user_population inscrit.
        hashMap.put("user_population", userPopulation);
        hashMap.put("user_composite_product_code", user.getServices());

        return template.execute(hashMap);
    }
}
