/*
 * Assembles an analytics payload map describing the device, the app, installed sibling apps, the
 * signed-in user's receipt and subscriptions, product data, consent and opt-out flags. The
 * constructor null-checks every dependency and caches the device type and bundle id. build() then
 * reads live state from each provider on every call and joins it into one flat map of named
 * entries. build() casts the settings, billing, user-info and consent dependencies to their
 * concrete Impl or updater classes, so it requires those exact implementations to be injected.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.batch.android.Batch;
import com.torralio.morning.R;
import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration;
import com.torralio.morning.transversal.tools.DeviceInfo;

import fr.torralio.configuration.ConfManager;
import fr.torralio.user.subscription.model.ReceiptData;
import fr.torralio.user.subscription.model.ReceiptInfo;
import fr.torralio.user.subscription.model.SubscriptionInfo;
import fr.torralio.user.subscription.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

public final class AnalyticsPayloadBuilder {
    public final String bundleId;
    public final AbTestProvider abTestProvider;
    public final LifecycleSink lifecycleSink;
    /**
     * Either "tablet" or "phone", fixed at construction.
     */
    public final String deviceType;
    /**
     * Only used in build() to read the stored device region code.
     */
    public final DeviceRegionStore remoteConfigStore;
    public final ConfManager configManager;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final UserSettingsService accessibilitySettings;
    public final ConsentProvider consentProvider;
    public final BillingDataSource productCatalog;
    /**
     * Source of receipt data, userInfos and the features list, read from its state on each build.
     */
    public final UserInfoService subscriptionStore;
    public final DeviceInfo deviceInfoProvider;
    public final PianoOptOutProvider pianoOptOutProvider;
    public final ForecastOptOutProvider forecastOptOutProvider;
    public final AppVersionProvider appVersionProvider;

    public AnalyticsPayloadBuilder(
            Context context, AbTestProvider abTestProvider, DeviceInfo deviceInfoProvider,
            DeviceRegionStore remoteConfigStore, UserSettingsService accessibilitySettings,
            UserInfoService subscriptionStore, BillingDataSource productCatalog,
            AdvertisingIdProvider advertisingIdProvider, ConfManager configManager,
            ConsentProvider consentProvider, PianoOptOutProvider pianoOptOutProvider,
            ForecastOptOutProvider forecastOptOutProvider, LifecycleSink lifecycleSink,
            AppVersionProvider appVersionProvider) {

        // Each getClass() call throws NullPointerException for a null argument, so construction
        // fails before any field is set. The Context is used only to derive deviceType and
        // bundleId and is not kept.
        context.getClass();
        abTestProvider.getClass();
        deviceInfoProvider.getClass();
        remoteConfigStore.getClass();
        accessibilitySettings.getClass();
        subscriptionStore.getClass();
        productCatalog.getClass();
        advertisingIdProvider.getClass();
        configManager.getClass();
        consentProvider.getClass();
        pianoOptOutProvider.getClass();
        forecastOptOutProvider.getClass();
        lifecycleSink.getClass();
        appVersionProvider.getClass();

        this.abTestProvider = abTestProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.remoteConfigStore = remoteConfigStore;
        this.accessibilitySettings = accessibilitySettings;
        this.subscriptionStore = subscriptionStore;
        this.productCatalog = productCatalog;
        this.advertisingIdProvider = advertisingIdProvider;
        this.configManager = configManager;
        this.consentProvider = consentProvider;
        this.pianoOptOutProvider = pianoOptOutProvider;
        this.forecastOptOutProvider = forecastOptOutProvider;
        this.lifecycleSink = lifecycleSink;
        this.appVersionProvider = appVersionProvider;
        // Computed once from the is_tablet boolean resource: true gives "tablet", false gives
        // "phone".
        this.deviceType = context.getResources().getBoolean(R.bool.is_tablet) ? "tablet" : "phone";
        this.bundleId = DeviceUtils.getBundleId(context);
    }

    /**
     * Returns a new map on each call; nothing is carried between calls except the constructor's
     * deviceType and bundleId.
     */
    public final HashMap build() {
        UserSettingsServiceImpl settingsService = (UserSettingsServiceImpl) accessibilitySettings;
        String theme = settingsService.getTheme();
        // textSize is the code of the settings' text-size value and theme comes from getTheme();
        // both go into the accessibility entry.
        String textSize = settingsService.settings.getTextSize().code;

        // Candidate sibling packages; only those found installed are reported, in this list's
        // order.
        ArrayList allCandidatePackages = ListFactory.arrayListOf(new String[]{
                "com.torralio.androidapp",
                "com.torralio.morning",
                "com.torralio.androidapp.journal",
                "fr.torralio.memorable"
        });
        DeviceInfo deviceInfo = this.deviceInfoProvider;
        ArrayList installedPackages = new ArrayList();
        for (String packageName : (ArrayList<String>) allCandidatePackages) {
            if (DeviceUtils.isPackageInstalled(deviceInfo.context, packageName)) {
                installedPackages.add(packageName);
            }
        }
        String[] packageArray = (String[]) installedPackages.toArray(new String[0]);

        ArrayList installedAppIds = new ArrayList();
        // Maps each installed package to its short app id; e.g. if only com.torralio.morning and
        // fr.torralio.memorable are installed, installedAppIds becomes ["lmm", "mem"]. Every
        // candidate has a case, so the null check only guards the default branch.
        for (String packageName : packageArray) {
            String appId = null;
            switch (packageName) {
                case "fr.torralio.memorable":
                    appId = "mem";
                    break;
                case "com.torralio.androidapp":
                    appId = "aec";
                    break;
                case "com.torralio.androidapp.journal":
                    appId = "jlm";
                    break;
                case "com.torralio.morning":
                    appId = "lmm";
                    break;
                default:
                    break;
            }
            if (appId != null) {
                installedAppIds.add(appId);
            }
        }

        SubscriptionConfiguration subConf = ((Configuration) configManager.getConf()).subscription;
        // Falls back to an empty list when the configuration has no subscription section or that
        // section has no unicIds, so getProducts is still called, with an empty set.
        Collection unfilteredUnicIds = (subConf != null && subConf.unicIds != null)
                ? subConf.unicIds
                : EmptyListHolder.INSTANCE;
        // The set removes duplicate ids before the product lookup; e.g. [a, a, b] queries {a, b},
        // in no fixed order.
        HashSet uniqueUnicIds = new HashSet(unfilteredUnicIds);

        HashMap products = ((BillingDataSourceImpl) productCatalog).getProducts(uniqueUnicIds, null);

        UserInfoServiceImpl userService = (UserInfoServiceImpl) subscriptionStore;
        ReceiptData receiptData = userService.state.receiptData;
        // No receipt data or no receipt info leaves receiptInfo and receiptInfos as null in the
        // payload.
        ReceiptInfo receiptInfo = receiptData != null ? receiptData.receiptInfo : null;
        Map lemondeUserInfo;
        if (receiptInfo != null) {
            UserInfo userInfo = receiptInfo.user;
            Map userMap;
            if (userInfo != null) {
                // Only the email is exported from the receipt user; a missing user makes the
                // "user" entry null.
                Pair[] userPairs = {
                        new Pair("email", userInfo.email)
                };
                userMap = MapUtils.hashMapOf(userPairs);
            } else {
                userMap = null;
            }
            Pair userPair = new Pair("user", userMap);

            ArrayList activeSubscriptions;
            List subscriptions = receiptInfo.subscriptions;
            if (subscriptions != null) {
                List subscriptionList = subscriptions;
                activeSubscriptions = new ArrayList(
                        CollectionSizes.sizeOrDefault(subscriptionList, 10));
                // Every subscription is included, not only active ones. "expired" is always the
                // negation of "active", so an active one gives active=true, expired=false.
                for (Object o : subscriptionList) {
                    SubscriptionInfo subscriptionInfo = (SubscriptionInfo) o;
                    Pair[] subscriptionPairs = new Pair[6];
                    subscriptionPairs[0] = new Pair(
                            "product_id", subscriptionInfo.productId);
                    subscriptionPairs[1] = new Pair(
                            "product_code", subscriptionInfo.productCode);
                    subscriptionPairs[2] = new Pair(
                            "selection_code", subscriptionInfo.selectionCode);
                    subscriptionPairs[3] = new Pair(
                            "active", subscriptionInfo.active);
                    subscriptionPairs[4] = new Pair(
                            "expired", !subscriptionInfo.active);
                    subscriptionPairs[5] = new Pair(
                            "services", subscriptionInfo.services);

                    Map subscriptionDetails = MapUtils.hashMapOf(subscriptionPairs);
                    activeSubscriptions.add(subscriptionDetails);
                }
            } else {
                // A receipt without a subscriptions list keeps the "subscriptions" key but with a
                // null value.
                activeSubscriptions = null;
            }
            lemondeUserInfo = MapUtils.hashMapOf(userPair, new Pair("subscriptions", activeSubscriptions));
        } else {
            lemondeUserInfo = null;
        }

        Map userInfos = userService.state.userInfos;
        Map userInfoMap;
        // Copied into a new LinkedHashMap so the payload does not hold the service state's own
        // map; the copy keeps that map's iteration order.
        userInfoMap = (userInfos != null)
                ? new LinkedHashMap(userInfos) : null;

        this.lifecycleSink.getClass();

        List activeCategoryNames = userService.state.features;
        List list = activeCategoryNames;
        // Missing features are sent as an empty set rather than null.
        if (activeCategoryNames == null) {
            list = EmptyListHolder.INSTANCE;
        }
        Collection collection = list;
        Object[] objects = collection.toArray(new String[0]);
        objects = Arrays.copyOf(objects, objects.length);

        // The set drops duplicate feature names while keeping first-seen order, e.g. [a, b, a]
        // becomes {a, b}.
        LinkedHashSet rawCategories = new LinkedHashSet(
                CapacityUtil.capacityFor(objects.length));
        ArrayUtils.addAllTo(objects, rawCategories);

        // The region code is read from these preferences under the store's key prefix plus
        // ".foundation.device_region_code", typed as String, with null as the default when absent.
        PreferencesStore regionPreferences = remoteConfigStore.store;

        // userInfo and userInfos carry the same map object, as do receiptInfo and receiptInfos, so
        // a consumer mutating one sees the change in the other. accessibility is wrapped in a
        // JSONObject, while the other nested values stay plain maps and lists.
        Pair[] staticPairs = new Pair[]{
                new Pair("deviceType", deviceType),
                new Pair("deviceId", deviceInfoProvider.getDeviceId()),
                new Pair("abTestId", abTestProvider.getAbTestId()),
                new Pair("bundleId", bundleId),
                new Pair("modelName", DeviceUtils.modelName),
                new Pair("deviceManufacturer", DeviceUtils.deviceManufacturer),
                new Pair("deviceModel", DeviceUtils.deviceModel),
                new Pair("platformVersion", Build.VERSION.SDK_INT),
                new Pair("appVersion", appVersionProvider.getAppVersion()),
                new Pair("platformName", "Android"),

                new Pair("accessibility",
                        new JSONObject(MapUtils.mapOf(
                                new Pair("textSize", textSize),
                                new Pair("theme", theme)
                        ))
                ),
                new Pair("installedAppIds", installedAppIds),
                new Pair("advertisingId", advertisingIdProvider.getAdvertisingId()),
                new Pair("userInfo", userInfoMap),
                new Pair("userInfos", userInfoMap),
                new Pair("receiptInfo", lemondeUserInfo),
                new Pair("receiptInfos", lemondeUserInfo),
                new Pair("products", products),
                new Pair("consent", ((ConsentUpdater) consentProvider).getConsent()),
                new Pair("consentOptOut", MapUtils.mapOf(
                        new Pair("piano_optout",
                                pianoOptOutProvider.getOptOut()),
                        new Pair("forecast_optout",
                                forecastOptOutProvider.getOptOut()))),
                new Pair("batchId", Batch.User.getInstallationID()),
                new Pair("regionCode", (String) regionPreferences.get(
                        regionPreferences.keyPrefix.concat(".foundation.device_region_code"),
                        null,
                        ReflectionBridge.factory.kotlinClass(String.class)))
        };
        Pair categoriesPair = new Pair("features", rawCategories);
        // The features entry is appended by growing the array one slot, making it the last pair
        // passed to hashMapOf.
        staticPairs = Arrays.copyOf(staticPairs, staticPairs.length + 1);
        staticPairs[staticPairs.length - 1] = categoriesPair;

        Map payloadMap;
        // Entry order is not preserved once the pairs are put into the HashMap.
        payloadMap = MapUtils.hashMapOf(staticPairs);
        return (HashMap) payloadMap;
    }
}
