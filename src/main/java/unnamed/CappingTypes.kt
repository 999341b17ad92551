package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.torralio.morning.article.model.LmmElementColor

/**
 * The capping session of the reading screens: started while a capped screen is resumed. The lock
 * it decides goes to its [CappingDisplayer.callback].
 */
interface CappingManager : CappingDisplayer {
    fun startSession()
    fun stopSession()
}

/**
 * Tells the screen that shows the capping lock ([callback]) when the lock changes.
 */
interface CappingDisplayer {
    var callback: CappingLockListener?
}

/**
 * The lock: [Locked] with the lock's data, or [Unlocked].
 */
sealed class CappingLock {
    class Locked(val json: JsonObject) : CappingLock()
    object Unlocked : CappingLock()
}

/**
 * The screen showing the lock, told when it changes while paused or resumed.
 */
interface CappingLockListener {
    fun onCappingLockPause(cappingLock: CappingLock)
    fun onCappingLockResume(cappingLock: CappingLock)
}

/**
 * What the lock view tells the screens under it (locked, or the reader may go on).
 */
class CappingLockState(val locked: Boolean) : SettingEvent()

/**
 * The lock states a page follows.
 */
class CappingActionLiveData : MutableLiveData<CappingLockState>()

/**
 * What the capping lock takes from the editorial module: the dialog that shows it, the embedded
 * content it is made of, the web templates and base url it is shown with, and how long it waits.
 */
interface ModuleConfiguration {
    fun dialogManager(): CappingDialogManager
    fun cappingEmbeddedContent(): String
    fun getWebViewTemplates(): Map<String, Any?>?
    fun getWebViewBaseUrl(): String?
    fun cappingModalTimeout(): Double?
}

/**
 * Shows the capping lock over a screen, and takes it away.
 */
interface CappingDialogManager {
    fun showDialog(
        activity: FragmentActivity?,
        tag: String,
        json: JsonObject,
        hybridUrl: String?,
        url: String?,
        lockStates: ArrayList<MutableLiveData<CappingLockState>>,
        timeoutMillis: Long,
        iconColor: Int?,
        extras: Map<String, Any?>?,
    )

    fun dismissDialog(activity: FragmentActivity?, tag: String)
}

/**
 * Colours by theme.
 */
object ColorHelper {
    /**
     * The colour for [theme] ("dark" or else light); the other one when it has none.
     */
    @JvmStatic
    fun resolveColor(color: LmmElementColor, theme: String): Int? =
        if (theme == "dark") color.dark ?: color.light else color.light ?: color.dark
}
