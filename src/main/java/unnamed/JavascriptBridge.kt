package unnamed

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The object a BridgeWebView exposes to its page's scripts (under its defaultInterfaceName). The
 * page calls lmdHandleAction with a JSON message whose urlParam key names the action and whose
 * parametersParam key holds its parameters; the action is handled on the main thread.
 */
abstract class JavascriptBridge(
    val urlParam: String,
    val parametersParam: String,
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    abstract fun handleAction(action: String, parameters: HashMap<String, Any>)

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread. A
     * malformed message is only logged.
     */
    @JavascriptInterface
    fun lmdHandleAction(message: String) {
        try {
            val json = JSONObject(message)
            val action = json.getString(urlParam)
            val parameters = HashMap<String, Any>()
            json.optJSONObject(parametersParam)?.let { jsonParameters ->
                JsonMaps.toMap(jsonParameters).forEach { (key, value) -> if (value != null) parameters[key] = value }
            }
            mainHandler.post { handleAction(action, parameters) }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
