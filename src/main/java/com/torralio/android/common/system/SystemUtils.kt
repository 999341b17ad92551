package com.torralio.android.common.system

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.util.TypedValue
import com.torralio.android.common.R

object SystemUtils {
    /**
     * Read once, when the object is first initialised.
     */
    val osVersion: String = Build.VERSION.RELEASE
    val model: String = Build.MODEL

    private var AMAZON = "Amazon"

    val isKindle: Boolean
        get() = Build.MANUFACTURER == AMAZON

    /**
     * Retourne le nom du device
     * @return String
     */
    val deviceName: String
        get() = Build.MANUFACTURER + " " + Build.MODEL

    /**
     * Retourne le modèle du device
     * @return String
     */
    val deviceModel: String
        get() {
            val manufacturer = Build.MANUFACTURER
            // The check is case-sensitive. For example, manufacturer "Acme", model "X1", brand
            // "acme", release "13" and SDK 33 give "Acme X1 acme (Android 13) API-33".
            val model = Build.MODEL + " " + Build.BRAND + " (Android " + Build.VERSION.RELEASE + ") API-" + Build.VERSION.SDK_INT
            if (model.startsWith(manufacturer)) {
                return model
            } else {
                return manufacturer + " " + model
            }
        }

    fun getPackageName(context: Context): String {

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (packageInfo != null) {
                return packageInfo.packageName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("SystemUtils", "Could not get package name: ", e)
        }

        return ""
    }

    /**
     * Reads the deprecated int versionCode. Returns 0 when the lookup fails.
     */
    fun getAppVersionCode(context: Context): Int {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("SystemUtils", "Could not get package name: ", e)
        }

        return 0
    }

    /**
     * Retourne le numéro de version de l'application
     * @return String
     */
    fun getAppVersionName(context: Context): String {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("SystemUtils", "Could not get package name: ", e)
        }

        return ""
    }

    /**
     * Retourne le numéro de version de l'application
     * en enlevant tout suffixe comme un -debug
     * @return String
     */
    fun getAppVersionNameWithoutSuffix(context: Context): String {
        try {
            // Keeps the text before the first dash, so "5.2.1-debug" gives "5.2.1". A name without
            // a dash is returned whole.
            return  context.packageManager.getPackageInfo(context.packageName, 0).versionName.split("-").first()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("SystemUtils", "Could not get package name: ", e)
        }

        return ""
    }

    /**
     * Retourne le nombre de pixels à appliquer pour un densityDpi maximum
     * @param context Context
     * @param dp Int
     * @param maxDensity Int
     * @return Int
     */
    fun getPixelsFromDp(context: Context, dp: Int, maxDensity: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val px: Float

        // At or below maxDensity the real density is used. Above it, dp is scaled as if the screen
        // had maxDensity, at 160 dpi per px-per-dp. For example, dp 10 with maxDensity 320 on a
        // 480 dpi screen gives 20 px, not 30. The result is truncated toward zero.
        if (metrics.densityDpi <= maxDensity) {
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
        } else {
            px = dp * (maxDensity.toFloat() / 160)
        }

        return px.toInt()
    }

    /**
     * Retourne true si l'application demandée est installée sur le terminal
     * @param context Context
     * @param appId String
     * @return Boolean
     */
    fun isAppInstalled(context: Context?, appId: String): Boolean {
        var result = false
        // A null context is reported as not installed.
        if (context != null) {
            try {
                // Throws NameNotFoundException when the package is absent. Only then does the
                // result stay false.
                context.packageManager.getApplicationInfo(appId, 0)
                result = true
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("SystemUtils", "App not installed: ", e)
            }
        }

        return result
    }

    /**
     * Retourne la valeur de la resource is_tablet
     * @param context Context
     * @return Boolean
     */
    fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet) == true
    }
}
