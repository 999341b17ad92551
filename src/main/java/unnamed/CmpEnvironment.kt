package unnamed

import android.app.Application
import android.content.SharedPreferences

/**
 * What the consent screen needs from the application, handed together to the parts built outside
 * the graph (AppComponent.cmpEnvironment()).
 */
class CmpEnvironment(
    val application: Application,
    val storage: SharedPreferences,
    val cmpService: CmpService,
    val environment: AppEnvironment
)
