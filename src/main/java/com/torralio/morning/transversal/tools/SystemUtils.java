package com.torralio.morning.transversal.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesUtil;

import timber.log.Timber;

public final class SystemUtils {

    private SystemUtils() {
    }

    private static final String UNKNOWN = "unknown";

    /**
     * Get the application package name
     *
     * @param context Context parameter
     * @return the application package name
     */
    public static String getPackageName(final Context context) {
        // Falls back to "unknown" when the lookup fails or returns no info.
        String packageName = UNKNOWN;
        try {
            // Flag 0 asks for no extra package details, only the basic fields.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Could not get package name");
        }
        return packageName;
    }

    /**
     * Get the application version name
     *
     * @param context Context parameter
     * @return the application version name
     */
    public static String getAppVersionName(final Context context) {
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest does not declare one, and that null is
            // returned as is.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Could not get version name");
            versionName = UNKNOWN;
        }
        return versionName;
    }

    /**
     * Checks if Google Play Services is supported for this device.
     *
     * @return true if Google Play Services is available on this device, or if the check itself
     * failed.
     */
    public static boolean checkPlayServices(Context context) {
        try {
            // Any result other than 0 (success) reports Play Services as unavailable.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext()) != 0) {
                return false;
            }
        } catch (Exception e) {
            // A failed check is logged and treated as available.
            Timber.e(e, e.getMessage());
        }
        return true;
    }

    /**
     * @return the density of the current screen.
     */
    public static int getScreenDensity(Context context) {
        // Raw dpi bucket, e.g. 160 for mdpi or 480 for xxhdpi.
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
