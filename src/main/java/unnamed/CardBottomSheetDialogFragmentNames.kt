package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.LmmArticleContent
import com.torralio.morning.article.model.LmmArticleTextToSpeechContent
import com.torralio.morning.article.model.TimeIndicator
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

// The names CardBottomSheetDialogFragment uses on the edition's articles and its navigation info.

/** The analytics source the navigation info names, if any. */
fun analyticsSourceFrom(navigationInfo: NavigationInfo): AnalyticsSource? =
    AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)

/** The text the time indicator shows (e.g. the read time). */
val TimeIndicator.label: String?
    get() = text

/** The article's content (the edition's "element"). */
val Article.content: LmmArticleContent?
    get() = element

/** The audio track of the text-to-speech content, as read from JSON. */
val LmmArticleTextToSpeechContent.trackData: Map<String, Any>?
    get() = audioTrackMap

/** The sheet's audio flag as ClickDispatcher's kind 1 reads it: the argument its lazy reads. */
internal val CardBottomSheetDialogFragment.isAudioEnabled: Lazy<Boolean>
    get() = lazyOf(requireArguments().getBoolean("KEY_IS_AUDIO_ENABLE"))

/** The sheet's edition as ClickDispatcher's kind 1 reads it: the argument its lazy reads. */
internal val CardBottomSheetDialogFragment.edition: Lazy<Edition>
    get() = lazyOf(requireArguments().get("KEY_EDITION") as Edition)
