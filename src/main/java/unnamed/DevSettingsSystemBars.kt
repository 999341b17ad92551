package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The scrims of one system bar in light and dark mode, and how dark mode is detected. */
class BarStyle(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: (Resources) -> Boolean) {
    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}

/** Dark mode as the configuration's night mode tells it. */
class DarkModeDetector(val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/** Edge-to-edge system bars: the controller for this SDK, chosen once per process, and the default scrims. */
object EdgeToEdgeSupport {
    @JvmField
    var impl: SystemBarsController? = null

    @JvmField
    val defaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    @JvmField
    val defaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

/** Lays the window out behind the system bars and colours them. */
open class SystemBarsController {
    @Suppress("DEPRECATION")
    open fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        val controller = WindowInsetsControllerCompat(window, view)
        controller.isAppearanceLightStatusBars = !statusBarIsDark
        controller.isAppearanceLightNavigationBars = !navigationBarIsDark
    }

    open fun applyCutoutMode(window: Window) {}
}

@RequiresApi(28)
open class SystemBarsControllerApi28 : SystemBarsController() {
    override fun applyCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** From 29 the bars are transparent and the system keeps the navigation bar readable. */
@RequiresApi(29)
open class SystemBarsControllerApi29 : SystemBarsControllerApi28() {
    @Suppress("DEPRECATION")
    override fun setUp(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = navigationBarStyle.scrim(navigationBarIsDark) != Color.TRANSPARENT
    }
}

@RequiresApi(30)
open class SystemBarsControllerApi30 : SystemBarsControllerApi29() {
    override fun applyCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

@RequiresApi(35)
class SystemBarsControllerApi35 : SystemBarsControllerApi30()

/** Applies both bar styles, with dark mode as the activity's resources tell it. */
class SystemBarsApplier(
    val controller: SystemBarsController,
    val statusBarStyle: BarStyle,
    val navigationBarStyle: BarStyle,
    val activity: ComponentActivity,
    val view: View,
    val kind: Int,
) : Runnable {
    override fun run() {
        val resources = view.resources
        controller.setUp(statusBarStyle, navigationBarStyle, activity.window, view, statusBarStyle.detectDarkMode(resources), navigationBarStyle.detectDarkMode(resources))
    }
}

/** A hidden view of the decor view that applies the bar styles again when the configuration changes (dark mode). */
class ConfigurationListenerView(val applier: Runnable, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applier.run()
    }
}

/** Light or dark system bar icons after the background's lightness. */
class SystemBarsUpdater(val kind: Int, val activity: ComponentActivity, val view: View, val isLightBackground: Boolean) : () -> Unit {
    override fun invoke() {
        val controller = WindowCompat.getInsetsController(activity.window, view)
        controller.isAppearanceLightStatusBars = isLightBackground
        controller.isAppearanceLightNavigationBars = isLightBackground
    }
}
