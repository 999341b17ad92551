package unnamed

import fr.torralio.user.authentication.SilentLoginManagerImpl

/**
 * One Runnable shared by many posted tasks. kind picks the branch and the cast applied to target,
 * so a kind paired with the wrong target type throws ClassCastException. Any kind outside 0 to 28
 * falls through to the final branch.
 * Kinds 1, 2, 4 to 28 and the final branch stand in SwitchRunnableOtherSites, out of the build.
 */
class SwitchRunnable(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
             0 -> {
                val fragment = target as SelectionFragment
                fragment.selectedArticleNumberButton.isActivated = false
                return
            }
             3 -> {
                val manager = target as SilentLoginManagerImpl
                manager.silentLogin()
                return
            }
        }
    }
}
