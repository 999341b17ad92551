package unnamed

import android.app.Application
import android.content.SharedPreferences

/**
 * The application with what is kept on the device and whether it is shown, handed together to
 * the parts built outside the graph (AppComponent.appEnvironment()).
 */
class AppEnvironment(
    val application: Application,
    val storage: SharedPreferences,
    val visibilityHelper: VisibilityHelper
)
