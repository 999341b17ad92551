package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

/**
 * The argument keys of the article settings sheet: the article's analytics data and which
 * settings it shows (an [ArticleActionType]).
 */
const val LMD_EC_ARG_MODULE_ARGUMENTS = "ARG_ANALYTICS_DATA"
const val ARG_TYPE = "arg_customization_capability"

/**
 * The settings the article settings sheet shows: the theme, the text size, or both.
 */
enum class ArticleActionType {
    THEME,
    TEXT_SIZE,
    DEFAULT
}

/**
 * What the article bottom bar asks the settings sheet to show.
 */
typealias CustomizationCapability = ArticleActionType

/**
 * A view model factory over a function that makes it.
 */
class ViewModelFactory(private val create: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

/**
 * The article settings sheet's view model: it tracks the reader's choices with the article's
 * analytics data.
 */
class ArticleTextSettingsViewModel(
    val analytics: AnalyticsTracker,
    val appLaunchInfoHelper: AppLaunchInfoHelper,
    val appVisibilityHelper: AppVisibilityHelper,
    val analyticsData: HashMap<*, *>,
) : ViewModel() {

    private var disposed = false

    fun trackEvent(event: AnalyticsEventBase, source: AnalyticsSource) {
        if (!disposed) analytics.track(event, source)
    }

    fun dispose() {
        disposed = true
    }
}

/**
 * The text-size slider of the article settings sheet: the chosen step becomes the reader's text
 * size, kept in the settings.
 */
internal class SliderChangeListener(private val fragment: ArticleTextSettingsFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        val service = fragment.userSettingsService
        val scale = service.availableFontScales.getOrNull(value.toInt()) ?: return
        (service as UserSettingsServiceImpl).setFontScale(scale)
        fragment.viewModel.trackEvent(TextSizeEvent(scale), ArticleSettingsSource.DEFAULT)
    }
}

/**
 * The reader changed the article text size.
 */
class TextSizeEvent(val scale: Float) : AnalyticsEventBase() {
    override val eventName: String get() = "text_size_change"
    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.text_size" to scale)
}

/**
 * The article settings sheet's dependencies, from the article component.
 */
fun editorialDependencies(fragment: androidx.fragment.app.Fragment): ArticleComponent = EditorialComponentProvider.from(fragment)
