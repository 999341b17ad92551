package unnamed

/**
 * The loading screen's answers to its model, chosen by kind: 0 on success moves on to the screens
 * the start-up rules pick; 1 on error shows the error with its retry button.
 */
class LoadingScreenStateCallback(
    private val owner: LoadingScreenFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != true) return
        when (kind) {
            0 -> owner.workflowManager.checkRulesAndDisplayIfNecessaryAfterLoadingScreen()
            else -> owner.viewFlipper.displayedChild = 1
        }
    }
}
