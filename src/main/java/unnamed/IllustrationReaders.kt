package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.illustration.ReusableIllustration

/**
 * Typed readers (API 33+) of what EditorialImageFullscreenActivity receives: the illustration in
 * the intent or in the saved state, and the navigation info in the intent.
 */
object IntentIllustrationReader {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun read(intent: Intent): ReusableIllustration? =
        intent.getParcelableExtra("arg_illustration", ReusableIllustration::class.java)
}

object BundleIllustrationReader {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun read(bundle: Bundle): ReusableIllustration? =
        bundle.getParcelable("arg_illustration", ReusableIllustration::class.java)
}

object IntentNavigationInfoReader {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun read(intent: Intent): NavigationInfo? =
        intent.getParcelableExtra("lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
}
