package unnamed

import android.content.Intent
import android.os.Bundle

/**
 * Builds the intent that opens a page in a Custom Tab (the in-app browser of the device's browser
 * app); [kind] 1 is a plain tab.
 */
class SyncTask(@JvmField val kind: Int) {

    @JvmField
    val intent = Intent(Intent.ACTION_VIEW).apply {
        // A Custom Tab without a session still names the extra (no session binder).
        putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })
    }

    fun build(): CustomTab = CustomTab(intent, null)

    /**
     * The built tab: the intent to start and the options bundle of the start animation.
     */
    class CustomTab(@JvmField val intent: Intent, @JvmField val bundle: Bundle?)
}
