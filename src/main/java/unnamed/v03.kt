package unnamed

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** dagger-android's support injection under its short name: a injects a fragment from its host's injector. */
object v03 {
    @JvmStatic
    fun a(fragment: Fragment) = AndroidSupportInjection.inject(fragment)
}
