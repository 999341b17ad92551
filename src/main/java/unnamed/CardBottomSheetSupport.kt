package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import com.torralio.morning.R
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.cardbottomsheet.di.CardBottomSheetDialogFragmentModule
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo
import java.io.File
import kotlin.reflect.KClass
import okio.buffer
import okio.source

/*
 * What the card options sheet (CardBottomSheetDialogFragment, opened by the card footer's action
 * button) names: its view model and factory, the edition's articles, its items and their list.
 */

/** The articles of an edition, by the edition's id. */
fun interface EditionArticleSource {
    fun getArticles(editionId: Int): List<Article>
}

/**
 * The articles of the editions the feed gave: read from the downloaded edition (edition.v2.json),
 * else the feed's own list. [audioArticleSource] keeps those that can be listened to.
 */
class MorningArticleRepository(
    private val editions: EditionRepository,
    private val files: EditionFileManager,
    private val moshi: Moshi
) {
    val articleSource = EditionArticleSource { editionId ->
        val edition = editions.editions.firstOrNull { it.id == editionId }
        edition?.let { read(it) ?: it.articlesList }.orEmpty()
    }

    val audioArticleSource = EditionArticleSource { editionId ->
        articleSource.getArticles(editionId).filter { it.element?.lmmTextToSpeechContent?.audioTrackMap != null }
    }

    private fun read(edition: Edition): List<Article>? = try {
        val file = File(files.getEditionFile(edition), "edition.v2.json")
        if (file.exists()) file.source().buffer().use { moshi.adapter(Edition::class.java).fromJson(it) }?.articlesList else null
    } catch (e: Exception) {
        Log2.logError(e)
        null
    }
}

/** The items the sheet shows, set by [l] and followed by [e]. */
class CardSheetItems : MutableLiveData<List<Any>>() {
    fun l(items: List<Any>) {
        value = items
    }

    fun e(owner: LifecycleOwner, observer: (List<Any>) -> Unit) {
        observe(owner, Observer { observer(it) })
    }
}

class CardBottomSheetViewModel(
    @JvmField val articleRepository: MorningArticleRepository,
    @JvmField val jsonAdapters: Moshi
) : ViewModel() {
    var articles: List<Article>? = null
    val uiState = CardSheetItems()
}

class CardBottomSheetViewModelFactory(
    val dispatcher: DispatcherProvider,
    val visibilityHelper: AppVisibilityHelper,
    val module: CardBottomSheetDialogFragmentModule,
    val analyticsService: AnalyticsTracker,
    val userInfoService: UserInfoService,
    val repository: MorningArticleRepository,
    val jsonParser: Moshi,
    val confManager: ConfManager<Configuration>
) {
    fun create(): CardBottomSheetViewModel = CardBottomSheetViewModel(repository, jsonParser)
}

/** A ViewModelProvider over a store, its factory and the creation extras. */
class ViewModelLookup(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel = provider.get(key, modelClass.java)
}

fun creationExtrasOf(fragment: Fragment): CreationExtras = fragment.defaultViewModelCreationExtras

fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

/**
 * Opens the card options sheet of [article] over [fragment]'s list (the card footer's action
 * button). The list's articles are the edition's, not its audio selection.
 */
internal fun openCardOptions(fragment: ElementsListFragment, article: Article) {
    val sheet = CardBottomSheetDialogFragment()
    sheet.arguments = bundleOf(
        "KEY_EDITION" to fragment.edition,
        "KEY_ARTICLE_ID" to article.id,
        "KEY_IS_AUDIO_ENABLE" to false,
        "lmd_navigation_controller_arg_navigation_info" to NavigationInfo(analyticsSource = fragment.defaultAnalyticsSource.name)
    )
    sheet.show(fragment.childFragmentManager, "CardBottomSheetDialogFragment")
}

/** The sheet's header: its handle. */
object CardSheetHeaderItem

class CardSheetReadTimeItem(val article: Article, val label: String)

/** Listening to [track], then the rest of [playlist] (ClickDispatcher's kind 3). */
class CardSheetAudioItem(val track: AudioTrack, val playlist: List<AudioTrack>, val listenLabel: String?)

typealias ListenArticleOption = CardSheetAudioItem
typealias ArticleOptionsBottomSheet = CardBottomSheetDialogFragment

class CardSheetArticleItem(val article: Article)

class CardSheetDescriptionItem(val description: String)

/**
 * The sheet's rows: the handle, the reading time, listening (the edition's tracks from this one),
 * reading the article, and its description.
 */
class CardBottomSheetAdapter(
    private val audioPlayerManager: AudioPlayerManager,
    private val fragment: CardBottomSheetDialogFragment
) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem.javaClass == newItem.javaClass

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}) {

    override fun getItemViewType(position: Int): Int = if (getItem(position) === CardSheetHeaderItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_card_bottom_sheet_header else R.layout.item_card_bottom_sheet
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item === CardSheetHeaderItem) return
        val text = holder.itemView as TextView
        holder.itemView.setOnClickListener(null)
        holder.itemView.isClickable = false
        when (item) {
            is CardSheetReadTimeItem -> text.text = item.label
            is CardSheetDescriptionItem -> text.text = item.description
            is CardSheetAudioItem -> {
                text.text = listOfNotNull(fragment.getString(R.string.card_sheet_listen), item.listenLabel).joinToString(" · ")
                holder.itemView.setOnClickListener(ClickDispatcher(3, fragment, item))
            }
            is CardSheetArticleItem -> {
                text.text = fragment.getString(R.string.card_sheet_read)
                holder.itemView.setOnClickListener(ClickDispatcher(1, fragment, item))
            }
        }
    }
}
