package unnamed

/**
 * Runs [function] when posted (WebviewVisibilityManager posts its webview scripts with it; [kind] 0).
 */
class FunctionRunnable(private val function: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        function()
    }
}
