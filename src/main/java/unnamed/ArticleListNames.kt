package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.torralio.morning.article.model.LmmArticleContent
import com.torralio.morning.article.model.LmmArticleContentElement
import com.torralio.morning.article.ui.holder.SurveyViewHolder
import com.torralio.morning.refonte.configuration.model.application.RatingConfiguration
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import com.torralio.morning.transversal.manager.RatingManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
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

/** Sends [event] to the trackers, from [source]. */
fun AnalyticsTrackerImpl.dispatch(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)

/** Whether the rating card is on in the configuration. */
val RatingConfiguration.enabled: Boolean
    get() = isEnabled

/** Whether the share card is on in the configuration. */
val SharingConfiguration.enabled: Boolean
    get() = isEnabled

/** The toggle's card size. */
var PlaylistToggleView.size: CardSize
    get() = _size
    set(value) {
        _size = value
    }

/** The article's content element (its type tells the kind of content read). */
val LmmArticleContent.contentElement: LmmArticleContentElement?
    get() = element
