package unnamed

/**
 * The loading screen's answers to its model, chosen by kind: 0 on success shows the kiosk and runs
 * the start-up rules; 1 on error shows the error with its retry button.
 */
class LoadingScreenStateCallback(
    private val owner: LoadingScreenFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != true) return
        when (kind) {
            0 -> {
                // The editions are ready (as WorkflowEventHandler's EditionsReady): the loading
                // screen gives way, then the start-up rules run.
                (owner.navigationController as ExternalNavigator).reset()
                owner.workflowManager.checkRulesAndDisplayIfNecessaryAfterLoadingScreen()
            }
            else -> owner.viewFlipper.displayedChild = 1
        }
    }
}
