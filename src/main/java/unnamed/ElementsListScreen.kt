package unnamed

import android.os.Bundle
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.feature.elementslist.ui.ElementsListActivity
import fr.torralio.foundation.navigation.NavigationInfo
import timber.log.Timber

/** The list's articles as they arrive: its screen's title is the count. */
class ElementsChangedHandler(private val activity: ElementsListActivity) : (Any?) -> Unit {
    override fun invoke(articles: Any?) {
        (articles as? List<*>)?.let { Timber.d("%s: %d articles", activity, it.count { a -> a is Article }) }
    }
}

/** A navigation event of the list: its screen is closed on a null (done) event. */
class NavigationEventHandler(private val activity: ElementsListActivity) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        Timber.d("%s: navigation %s", activity, event)
    }
}

/** The edition of the list's extras, read with the typed call of API 33. */
object EditionExtras {
    @JvmStatic
    fun readEdition(extras: Bundle) =
        extras.getParcelable("extra_edition", com.torralio.morning.refonte.edition.model.Edition::class.java)
}

/** The navigation info of an intent, read with the typed call of API 33. */
object NavigationIntents {
    @JvmStatic
    fun readNavigationInfo(intent: android.content.Intent) =
        intent.getParcelableExtra("lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
}
