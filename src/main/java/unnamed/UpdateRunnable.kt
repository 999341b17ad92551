package unnamed

/**
 * Posted once the card stack has its adapter and listeners: the selection's count and undo state
 * are sent again, so the buttons match the stack shown ([animate] and [kind] as the poster gives
 * them; the stack is not animated here).
 */
class UpdateRunnable(
    private val fragment: SelectionFragment,
    private val animate: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        fragment.viewModel.postArticleCount()
        fragment.viewModel.postLoadingState()
    }
}
