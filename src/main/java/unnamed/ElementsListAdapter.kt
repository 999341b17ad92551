package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.R
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.transversal.manager.SurveyManager
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.configuration.ConfManager
import java.io.File

/**
 * The kept articles of an edition, one row each (keyword and title); a click opens the article.
 * Made with what the full list (ArticleListAdapter: header, playlist, rating card, survey, footer)
 * takes.
 */
internal class ElementsListAdapter(
    context: Context,
    subjectsCount: Int?,
    articles: List<Article>?,
    cacheFile: File?,
    sharingConfiguration: SharingConfiguration?,
    onboardingServiceId: Int,
    confManager: ConfManager<Configuration>,
    userInfoService: UserInfoService,
    ratingManager: RatingManager,
    surveyManager: SurveyManager,
    private val articleCallback: ElementsListFragment,
    shareCallback: ShareCallback,
    analytics: AnalyticsTracker,
    deviceInfo: DeviceInfo,
    audioPlayerManager: AudioPlayerManager,
    audioTracks: ArrayList<AudioTrack?>
) : ListAdapter<Article, RecyclerView.ViewHolder>(ArticleDiff) {

    init {
        articles?.let { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.elements_list_item_padding)
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            textSize = 18f
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val article = getItem(position)
        (holder.itemView as TextView).text = listOfNotNull(article.keyword, article.title).joinToString("\n")
        articleCallback.trackArticleBrand(article.styleType, article)
        holder.itemView.setOnClickListener { articleCallback.openArticle(article) }
    }

    private object ArticleDiff : DiffUtil.ItemCallback<Article>() {
        override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem == newItem
    }
}
