package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * A fragment transaction of [manager] (androidx's BackStackRecord) under the short name the
 * preferences list builds it by: k puts a fragment in place of the one in a container, f is the
 * transition it runs with, e commits it.
 */
class nb(manager: FragmentManager) {

    private val transaction: FragmentTransaction = manager.beginTransaction()

    @JvmField
    var f: Int = FragmentTransaction.TRANSIT_NONE

    fun k(containerViewId: Int, fragment: Fragment): nb {
        transaction.replace(containerViewId, fragment)
        return this
    }

    fun e(): Int {
        transaction.setTransition(f)
        return transaction.commit()
    }
}
