package fr.torralio.cmp.ui.view

import unnamed.BridgeWebView

/**
 * Actions of the consent page. "close" dismisses it; any other action is the user's choice,
 * passed to the listener with its parameters and the action name under "action".
 */
internal class LMDCmpWebInterface(
    private val view: LMDCmpView,
    val urlParam: String,
    val parametersParam: String,
) : BridgeWebView.WebInterface {

    override fun handleAction(action: String, parameters: HashMap<String, Any>): Boolean {
        val listener = view.listener ?: return false
        when (action) {
            "close" -> listener.onDismissed()
            else -> {
                val cmpAction = HashMap(parameters)
                cmpAction["action"] = action
                listener.onCmpAction(cmpAction)
            }
        }
        return true
    }
}
