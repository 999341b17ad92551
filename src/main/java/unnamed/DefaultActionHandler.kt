package unnamed

/**
 * Action handler for actions no web interface took: they are only logged.
 */
class DefaultActionHandler : BridgeWebView.ActionHandler {

    override fun handleAction(action: String, parameters: HashMap<String, Any>) {
        AppLogger.debug("Unhandled web view action $action")
    }
}
