package unnamed

import android.os.Bundle
import android.os.Parcelable
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/** The parcelable stored under [key], or null. */
internal fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
    BundleUtils.getParcelable(bundle, key, clazz)

/** The source this navigation carries, or null. */
fun NavigationInfo.currentAnalyticsSourceForNavigationInfo(): AnalyticsSource? =
    AnalyticsSourceFactory.fromNavigationInfo(this)
