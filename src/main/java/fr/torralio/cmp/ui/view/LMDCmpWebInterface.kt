package fr.torralio.cmp.ui.view

import unnamed.JavascriptBridge

/**
 * Actions of the consent page. "close" dismisses it; any other action is the user's choice,
 * passed to the listener with its parameters and the action name under "action".
 */
internal class LMDCmpWebInterface(
    private val view: LMDCmpView,
    urlParam: String,
    parametersParam: String,
) : JavascriptBridge(urlParam, parametersParam) {

    override fun handleAction(action: String, parameters: HashMap<String, Any>) {
        val listener = view.listener ?: return
        when (action) {
            "close" -> listener.onDismissed()
            else -> {
                val cmpAction = HashMap(parameters)
                cmpAction["action"] = action
                listener.onCmpAction(cmpAction)
            }
        }
    }
}
