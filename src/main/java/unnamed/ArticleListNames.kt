package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.torralio.morning.article.ui.holder.SurveyViewHolder
import com.torralio.morning.transversal.manager.RatingManager
import kotlin.reflect.KClass

/*
 * What ArticleListAdapter names on the rating manager (its rating card) and the survey row's holder.
 */

/** The rating manager's stored values, read by their type. */
class PreferencesStoreImpl(private val store: DefaultStorageService) {

    /** The value under [key] as [type], or [default] when none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, default: T, type: KClass<T>): T? = store.get(key, default, type) as T?
}

/** The rating manager's preferences (its flag, threshold and selected editions). */
val RatingManager.preferences: PreferencesStoreImpl
    get() = PreferencesStoreImpl(prefs)

/** The editions selected since the rating was last offered (their dates). */
val RatingManager.readArticles: Set<String>
    get() = editionsSelected

/** The survey row's button. */
val SurveyViewHolder.buttonView: TextView
    get() = actionButton

/** The survey row's title. */
val SurveyViewHolder.titleView: TextView
    get() = titleTextView

/** The survey row's close icon. */
val SurveyViewHolder.dismissView: ImageView
    get() = closeImageView
