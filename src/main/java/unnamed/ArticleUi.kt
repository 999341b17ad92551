package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import com.google.android.material.snackbar.Snackbar
import com.samskivert.mustache.Mustache
import com.torralio.morning.R
import fr.torralio.editorial.article.receiver.ShareIntentChooserReceiver
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateCommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction
import fr.torralio.foundation.navigation.data.Route
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The article settings sheet the bottom bar opens is the text settings sheet.
 */
internal typealias ArticleSettingsBottomSheet = ArticleTextSettingsFragment

/**
 * The scheme service of the editorial module is the app's.
 */
typealias LmdEditorialSchemeServiceImpl = EditorialSchemeServiceImpl

/**
 * The error builder of the editorial module is the app's.
 */
typealias ErrorBuilder = AppResources

/**
 * An editorial error: code, keyed map and the part that raised it.
 */
typealias EditorialError = AppError

/**
 * A snackbar of the article page, which can follow an anchor view (the bottom bar).
 */
class LmdSnackbar(val snackbar: Snackbar) {

    var anchorHandler: SnackbarAnchorHandler? = null

    fun show() = snackbar.show()

    companion object {
        @JvmStatic
        fun make(view: View, message: String): LmdSnackbar = LmdSnackbar(Snackbar.make(view, message, Snackbar.LENGTH_LONG))
    }
}

/**
 * Keeps the snackbar above [anchorView] while the anchor is attached and shown.
 */
class SnackbarAnchorHandler(
    val snackbar: LmdSnackbar,
    val anchorView: View,
) : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

    override fun onGlobalLayout() {
        snackbar.snackbar.anchorView = if (anchorView.isShown) anchorView else null
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
        onGlobalLayout()
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        snackbar.snackbar.anchorView = null
    }

    fun detach() {
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        anchorView.removeOnAttachStateChangeListener(this)
    }
}

/**
 * What the error state shows: a title, a description and the label of its retry action.
 */
class ErrorViewParam(val title: String?, val description: String?, val actionLabel: String?)

/**
 * The error state of an article page; its action loads the content again.
 */
@Composable
fun ArticleErrorContent(presenter: ArticleFragment, errorViewParam: ErrorViewParam) {
    val title = errorViewParam.title ?: stringResource(R.string.reading_error_title)
    val retry = errorViewParam.actionLabel ?: stringResource(R.string.reading_error_retry)
    LazyColumn(modifier = Modifier.padding(24.dp)) {
        item { BasicText(title, modifier = Modifier.padding(bottom = 12.dp)) }
        errorViewParam.description?.let { description ->
            item { BasicText(description, modifier = Modifier.padding(bottom = 12.dp)) }
        }
        item { BasicText(retry, modifier = Modifier.clickable { presenter.viewModel.reload() }) }
    }
}

/**
 * The bottom bar of an article page: one button per action of the content; with
 * [isCloseButtonVisible] only the close button, which leaves the page.
 */
@Composable
fun ArticleBottomBarContent(articleFragment: ArticleFragment, isCloseButtonVisible: Boolean = false) {
    if (isCloseButtonVisible) {
        BasicText(
            stringResource(R.string.reading_close),
            modifier = Modifier.padding(16.dp).clickable { articleFragment.activity?.onBackPressedDispatcher?.onBackPressed() }
        )
        return
    }
    val actions by articleFragment.viewModel.bottomBarActions.collectAsState()
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // each action with its icon and title, as BottomBarActionContent draws them; the divider it draws after an
        // action goes under it (a lazy row would put it beside, 60 dp wide, and push the last actions off the bar)
        @Suppress("UNCHECKED_CAST")
        val itemContent = BottomBarActionContent(
            actions,
            BottomBarColors.DEFAULT,
            true,
            { action: EditorialBottomBarAction -> articleFragment.onBottomBarAction(action) },
            actions
        ) as @Composable LazyItemScope.(Int) -> Unit
        items(actions.size) { index -> Column { itemContent(index) } }
    }
}

/**
 * Sizes in device pixels.
 */
object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Calls whose form changed across API levels.
 */
object AndroidCompat {

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)

    /**
     * Opens the system chooser for [intent]; [callback] is told which app was chosen. The last
     * argument is the caller's request code, unused by the chooser.
     */
    @JvmStatic
    fun startShareChooser(context: Context, intent: Intent, callback: IntentSender, requestCode: Int) {
        val chooser = Intent.createChooser(intent, intent.getStringExtra(Intent.EXTRA_TITLE), callback)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}

/**
 * The intents of the share chooser.
 */
object ShareIntents {

    /**
     * The broadcast the chooser sends back once an app is chosen: the share tags, analytics data
     * and source go to [ShareIntentChooserReceiver], which tracks the share.
     */
    @JvmStatic
    fun createChooserCallbackIntent(
        context: Context,
        tags: List<String>?,
        analyticsData: HashMap<String, Any?>?,
        source: String?,
    ): Intent {
        val options = Bundle().apply {
            tags?.let { putSerializable("ARG_SHARE_TAGS", ArrayList(it)) }
            analyticsData?.let { putSerializable("ARG_SHARE_ANALYTICS_DATA", it) }
            putString("ARG_SOURCE", source)
        }
        return Intent(context, ShareIntentChooserReceiver::class.java).putExtra("ARG_SHARE_OPTIONS", options)
    }
}

/**
 * Dates as the pages read them (ISO 8601, UTC).
 */
object DateFormatter {
    @JvmStatic
    fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}

/**
 * Delays given in seconds, in milliseconds.
 */
object DelayUtils {
    @JvmStatic
    fun toMillis(seconds: Double): Long = (seconds * 1000).toLong()
}

/**
 * Helpers of the editorial pages: the template engine (Mustache) and colours by theme.
 */
object EditorialUtils {

    /**
     * The analytics source that navigation carries, null when it names none.
     */
    @JvmStatic
    fun analyticsSourceOf(navigationInfo: NavigationInfo): AnalyticsSource? =
        AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)

    @JvmStatic
    fun analyticsSourceNamed(name: String): AnalyticsSource = AnalyticsSourceFactory.fromName(name)

    @JvmStatic
    fun templateEngine(): TemplateEngine = TemplateEngine(Mustache.compiler())

    /**
     * The colour of [color] for the theme ("dark" or else light), null when it has none.
     */
    @JvmStatic
    fun colorFor(color: com.torralio.morning.article.model.LmmElementColor?, theme: String?): Long? {
        color ?: return null
        val value = if (theme == "dark") color.dark ?: color.light else color.light ?: color.dark
        return value?.toLong()
    }
}

/**
 * Mustache templates: [compiler] compiles a template whose [MustacheTemplate.render] fills it.
 * [withDefaults] makes missing values render empty.
 */
class TemplateEngine(private val compiler: Mustache.Compiler) {

    fun withDefaults(): TemplateEngine = TemplateEngine(compiler.defaultValue(""))

    fun compiler(): TemplateCompiler = TemplateCompiler(compiler)
}

class TemplateCompiler(private val compiler: Mustache.Compiler) {
    fun compile(template: String): MustacheTemplate = MustacheTemplate(compiler.compile(template))
}

class MustacheTemplate(private val template: com.samskivert.mustache.Template) {
    fun render(context: Any?): String = template.execute(context)
}

/**
 * Errors of the editorial pages that are the caller's fault.
 */
object Errors {
    @JvmStatic
    fun raise(context: Any?, message: String, prefix: String): Nothing =
        throw IllegalStateException(prefix + context + message)

    @JvmStatic
    fun invalidArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

/**
 * The router of the editorial module: the navigator that shows its routes.
 */
interface EditorialRouter {
    val navigator: RouteController
}

/**
 * Shows a route with the given navigator.
 */
object RouteDispatcher {
    @JvmStatic
    fun dispatch(navigator: RouteController, route: Route) {
        navigator.navigate(route)
    }
}
