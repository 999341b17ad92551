/*
 * Builds one ordered list of rows for a RecyclerView from an edition's articles plus optional
 * extra cards, then creates and binds a view for each row. The init block fixes the order once.
 * Article rows come first, then the header, playlist toggle, rating card and survey are inserted
 * at computed indexes, and the footer and share card are appended. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read the items list, so each row's view type must
 * map to the one holder class that the bind step casts to. updateArticleFlags later changes the
 * read flag of the articles held in items and redraws only the rows that changed.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.torralio.morning.R
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.ui.holder.SurveyViewHolder
import com.torralio.morning.configuration.model.Survey
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.transversal.manager.SurveyManager

import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.configuration.ConfManager

import java.io.File

/**
 * Adapter displaying the articles list along with its header, playlist toggle, survey,
 * rating card, footer and sharing card.
 */
internal class ArticleListAdapter(
    private val cacheDir: Context,
    subjectsCount: Int?,
    articles: List<Article>?,
    private val cacheFile: File,
    sharingConfiguration: SharingConfiguration?,
    onboardingServiceId: Int,
    private val confManager: ConfManager<Configuration>,
    userInfoService: UserInfoService,
    private val ratingManager: RatingManager,
    surveyManager: SurveyManager,
    private val itemCallback: ElementsListFragment,
    private val articleCallback: ElementsListFragment,
    private val actionDispatcher: AnalyticsTracker2,
    audioPlayerHelper: DeviceInfo,
    private val playlistHolder: AudioPlayerManager,
    audioTracks: ArrayList<AudioTrack?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, exposed as a plain field to Java callers. The list is built once in
     * init and never reordered; only the read flags of the articles it holds change later.
     */
    @JvmField
    val items: MutableList<ElementItem>

    init {
        val mutableList = mutableListOf<ElementItem>()
        // Each article becomes one row. Its view type depends on the style type and, for standard,
        // brief and entertainment articles, on whether the article is an opening one. A null
        // articles list leaves only the extra cards.
        articles?.forEach { article ->
            val type = when (article.styleType) {
                ArticleKind.STANDARD -> if (article.opening) ITEM_VIEW_TYPE_ARTICLE_STANDARD_OPENING else ITEM_VIEW_TYPE_ARTICLE_STANDARD
                ArticleKind.IDEA -> ITEM_VIEW_TYPE_ARTICLE_IDEA
                ArticleKind.EVENT -> ITEM_VIEW_TYPE_ARTICLE_EVENT
                ArticleKind.BRIEF -> if (article.opening) ITEM_VIEW_TYPE_ARTICLE_BRIEF_OPENING else ITEM_VIEW_TYPE_ARTICLE_BRIEF
                ArticleKind.ENTERTAINMENT -> if (article.opening) ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT_OPENING else ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT
                ArticleKind.BRAND -> ITEM_VIEW_TYPE_ARTICLE_BRAND
            }
            mutableList.add(ElementItem(article = article, viewType = type))
        }

        // min(0, size) is always 0, so the header lands ahead of every article. It is added only
        // when a subject count is given.
        subjectsCount?.let { mutableList.add(minOf(0, mutableList.size), ElementItem(count = subjectsCount, viewType = ITEM_VIEW_TYPE_HEADER)) }

        if (audioTracks.isNotEmpty()) {
            // min(1, size) places the toggle right after the header, or at 0 when the list is
            // empty. For example, with a header plus 3 articles the size is 4 and the toggle goes
            // to index 1. Without a header, the toggle sits between the first and second article.
            mutableList.add(minOf(1, mutableList.size), ElementItem(viewType = ITEM_VIEW_TYPE_PLAYLIST_BUTTON, tracks = audioTracks))
        }

        // Rating card, once the threshold stored in preferences is reached
        val rating = confManager.getConf().application?.rating
        if (rating != null) {
            val showAfter = rating.showAfter
            val preferences = ratingManager.preferences as PreferencesStoreImpl
            val count = ratingManager.readArticles.size
            val enabled = rating.enabled
            // The stored preference overrides the configuration. The configured value serves both
            // as the default and as the fallback when the store returns null, so a stored disable
            // hides the card even when the configuration enables it.
            if (preferences.get(ratingManager.enabledKey, enabled, Boolean::class) ?: enabled) {
                // The card is shown only once the number of read articles reaches the threshold,
                // which comes from the stored preference first and the configuration second.
                if (count >= (preferences.get(ratingManager.showAfterKey, showAfter, Int::class) ?: showAfter)) {
                    // The index is min(max(5, size - (read - threshold)), size). The more articles
                    // read beyond the threshold, the earlier the card appears, but never before
                    // index 5 and never past the end. For example, with size 12, read 8 and
                    // threshold 5: 12 - 3 = 9, so index 9. With read 15: 12 - 10 = 2, which is
                    // raised to 5. With only 4 rows, 5 is capped to 4 and the card is appended.
                    mutableList.add(
                        minOf(
                            maxOf(
                                5,
                                mutableList.size - (ratingManager.readArticles.size -
                                    (preferences.get(ratingManager.showAfterKey, showAfter, Int::class) ?: showAfter))
                            ),
                            mutableList.size
                        ),
                        ElementItem(viewType = ITEM_VIEW_TYPE_RATING_CARD)
                    )
                }
            }
        }

        // The edition's survey at its position (1-based), unless closed or answered on another
        // edition (onboardingServiceId is the edition's id).
        itemCallback.edition.survey?.takeIf { surveyManager.shouldShowSurvey(it, onboardingServiceId) }?.let {
            // The position is made 0-based and clamped to [0, size]. Position 3 goes to index 2,
            // position 0 or below goes to 0, and 40 on a 10-row list goes to the end. The header,
            // toggle and rating card are already in the list, so the index counts them too.
            mutableList.add(minOf(maxOf(it.position - 1, 0), mutableList.size), ElementItem(viewType = ITEM_VIEW_TYPE_SURVEY, survey = it))
        }

        // The footer follows every row added so far. The share card, when enabled, becomes the
        // very last row after it.
        mutableList.add(ElementItem(viewType = ITEM_VIEW_TYPE_FOOTER_WITH_STAMP))
        if (sharingConfiguration?.enabled == true) {
            mutableList.add(mutableList.size, ElementItem(viewType = ITEM_VIEW_TYPE_SHARE_CARD, sharingConfiguration = sharingConfiguration))
        }

        items = mutableList
    }

    override fun getItemCount(): Int = items.size

    /**
     * Article rows work out their type again from the article's current style and opening flag,
     * using the same mapping as init. Other rows return the type stored at construction.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = items[position]
        val article = currentItem.article
        val styleType = article?.styleType

        return if (article != null && styleType != null) {
            when (styleType) {
                ArticleKind.STANDARD -> if (article.opening) ITEM_VIEW_TYPE_ARTICLE_STANDARD_OPENING else ITEM_VIEW_TYPE_ARTICLE_STANDARD
                ArticleKind.IDEA -> ITEM_VIEW_TYPE_ARTICLE_IDEA
                ArticleKind.EVENT -> ITEM_VIEW_TYPE_ARTICLE_EVENT
                ArticleKind.BRIEF -> if (article.opening) ITEM_VIEW_TYPE_ARTICLE_BRIEF_OPENING else ITEM_VIEW_TYPE_ARTICLE_BRIEF
                ArticleKind.ENTERTAINMENT -> if (article.opening) ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT_OPENING else ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT
                ArticleKind.BRAND -> ITEM_VIEW_TYPE_ARTICLE_BRAND
            }
        } else {
            currentItem.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row created here fills the parent's width and wraps its content height.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                SubjectsHeaderView(parent.context).apply {
                    this.layoutParams = layoutParams
                }.let { SubjectsHeaderViewHolder(it) }
            }
            ITEM_VIEW_TYPE_PLAYLIST_BUTTON -> {
                PlaylistToggleView(parent.context).apply {
                    this.layoutParams = layoutParams
                }.let { PlaylistToggleHolder(playlistHolder, it) }
            }
            ITEM_VIEW_TYPE_SURVEY -> {
                // The survey row is the only one inflated from XML, and it uses the cacheDir
                // context rather than the parent's.
                SurveyViewHolder(LayoutInflater.from(cacheDir).inflate(R.layout.list_item_survey, parent, false))
            }
            ITEM_VIEW_TYPE_RATING_CARD -> {
                AppRatingView(parent.context).apply {
                    this.layoutParams = layoutParams
                }.let { AppRatingViewHolder(it) }
            }
            ITEM_VIEW_TYPE_SHARE_CARD -> {
                ShareItemView(parent.context).apply {
                    this.layoutParams = layoutParams
                }.let { itemView ->
                    ShareItemViewHolder(itemView).also { itemView.visibility = View.INVISIBLE }
                }
            }
            ITEM_VIEW_TYPE_FOOTER_WITH_STAMP -> ListFooterView(parent.context).apply { this.layoutParams = layoutParams }.let { ListFooterViewHolder(it) }

            // Article layout
            ITEM_VIEW_TYPE_ARTICLE_STANDARD_OPENING -> ArticleCardViewHolder(cacheFile, ArticleStandardOpeningView(parent.context).apply { this.layoutParams = layoutParams }, CARD_OPENING_STANDARD_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_BRIEF_OPENING -> ArticleCardViewHolder(cacheFile, ArticleBriefOpeningView(parent.context).apply { this.layoutParams = layoutParams }, CARD_OPENING_BRIEF_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT_OPENING -> ArticleCardViewHolder(cacheFile, ArticleCardEntertainmentView(parent.context).apply { this.layoutParams = layoutParams }, CARD_OPENING_ENTERTAINMENT_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_STANDARD -> ArticleCardViewHolder(cacheFile, ArticleSimpleView(parent.context).apply { this.layoutParams = layoutParams }, CARD_SIMPLE_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_BRAND -> ArticleCardViewHolder(cacheFile, BrandListItemView(parent.context).apply { this.layoutParams = layoutParams }, CARD_BRAND_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_EVENT -> ArticleCardViewHolder(cacheFile, ArticleEventItemView(parent.context).apply { this.layoutParams = layoutParams }, CARD_EVENT_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_IDEA -> IdeaListItemViewHolder(IdeaListItemView(parent.context).apply { this.layoutParams = layoutParams })
            ITEM_VIEW_TYPE_ARTICLE_BRIEF -> ArticleCardViewHolder(cacheFile, ArticleBriefView(parent.context).apply { this.layoutParams = layoutParams }, CARD_BRIEF_VIEW_TYPE)
            ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT -> ArticleCardViewHolder(cacheFile, ArticleEntertainmentItemView(parent.context).apply { this.layoutParams = layoutParams }, CARD_ENTERTAINMENT_VIEW_TYPE)

            else -> {
                // Unknown view types fall back to a plain footer row instead of failing.
                ListFooterView(parent.context).apply { this.layoutParams = layoutParams }
                    .let { ListFooterViewHolder(it) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        // Card size is computed once per bind from cacheDir and passed to the row, so every row is
        // laid out with the same size class.
        val size = DeviceInfo.cardSize(cacheDir)

        // Dispatch uses the viewType stored on the item. The holder cast in each branch therefore
        // relies on init and getItemViewType giving this position the same type.
        when (currentItem.viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                // A header row without a count is left unbound.
                val subjectsCount = currentItem.count ?: return
                (holder as SubjectsHeaderViewHolder).itemView.run {
                    if (this !is SubjectsHeaderView) return@run

                    setSize(size)

                    val subjectsPartOne = context.resources.getQuantityText(R.plurals.subjects_to_read, subjectsCount)
                    val subjectsPartTwo = "$subjectsCount $subjectsPartOne"
                    val subjectsHeaderTitle = context.resources.getString(R.string.subjects_to_read_title, subjectsPartTwo)
                    // The count phrase, for example "3 " followed by the plural text for a count
                    // of 3, is located inside the formatted title. Text before it gets the normal
                    // header color, and the phrase through to the end of the title gets the
                    // highlight color.
                    val indexOfStartSpan = subjectsHeaderTitle.indexOf(subjectsPartTwo)
                    val title = SpannableString(subjectsHeaderTitle)

                    title.setSpan(ForegroundColorSpan(resources.getColor(R.color.lmm_element_list_header_text_color, null)), 0, indexOfStartSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    title.setSpan(ForegroundColorSpan(resources.getColor(R.color.lmm_element_list_header_highlighted_text_color, null)), indexOfStartSpan, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    titleView.text = title
                }
            }
            ITEM_VIEW_TYPE_PLAYLIST_BUTTON -> {
                val playlistHolder = holder as PlaylistToggleHolder
                // Missing tracks count as an empty list, which gives an unplayed count of 0.
                val tracks = currentItem.tracks ?: emptyList()

                val toggleView = holder.toggleView
                val numUnplayed = tracks.count { it.isUnplayed() }

                playlistHolder.tracks = tracks
                // The player's current destination is reapplied to the holder only when one is
                // set.
                playlistHolder.playlistHolder.destination?.let { playlistHolder.updateDestination(it) }
                toggleView.size = size
                (toggleView.icon.layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(
                    toggleView.context.resources.getDimensionPixelSize(
                        when (size) {
                            // Sizes XS, S and M use the compact start padding, and any other size
                            // uses the L/XL dimension. The label margin below follows the same
                            // split.
                            AudioPlayerSize.XS, AudioPlayerSize.S, AudioPlayerSize.M -> R.dimen.playlist_toggle_padding_start
                            else -> R.dimen.playlist_toggle_padding_start_l_xl
                        }
                    )
                )
                (toggleView.textView.layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(
                    toggleView.context.resources.getDimensionPixelSize(
                        when (size) {
                            AudioPlayerSize.XS, AudioPlayerSize.S, AudioPlayerSize.M -> R.dimen.playlist_toggle_label_margin_start
                            else -> R.dimen.playlist_toggle_label_margin_start_l_xl
                        }
                    )
                )
                toggleView.setText(numUnplayed)
                toggleView.setOnClickListener(
                    ClickListener(
                        playerButtonClickListener = itemCallback,
                        tracks = tracks
                    )
                )
            }
            ITEM_VIEW_TYPE_RATING_CARD -> {
                val holder = holder as AppRatingViewHolder
                val ratingCard = holder.itemView as? AppRatingView ?: return

                ratingCard.apply {
                    // The manager and analytics are handed to the view on every bind, because
                    // onCreateViewHolder builds it from a context alone.
                    this.ratingManager = this@ArticleListAdapter.ratingManager
                    this.analytics = this@ArticleListAdapter.actionDispatcher
                    // isVisibleFlag lives on the view, so the displayed event is dispatched once
                    // per view instance rather than on every rebind. A recycled card that has
                    // already sent the event stays silent.
                    if (!isVisibleFlag) {
                        isVisibleFlag = true
                        val ratingEvent = RatingDisplayedEvent(campaignId, 2)
                        (this@ArticleListAdapter.actionDispatcher as AnalyticsDispatcher).dispatch(ratingEvent, null)
                    }
                    applySize(size)
                    setCallback(itemCallback)
                }
            }
            ITEM_VIEW_TYPE_SHARE_CARD -> {
                // A share row without a configuration is left unbound. Init only adds this row
                // together with an enabled configuration.
                val sharingConfiguration = currentItem.sharingConfiguration ?: return
                val holder = holder as ShareItemViewHolder
                val shareItemView = holder.itemView as? ShareItemView ?: return

                shareItemView.apply {
                    setSize(size)
                    bind(sharingConfiguration)
                    setCallback(itemCallback)
                }
            }
            ITEM_VIEW_TYPE_FOOTER_WITH_STAMP -> {
                val article = (holder as ListFooterViewHolder).itemView as? ListFooterView ?: return

                article.apply {
                    setSize(size)
                    setCallback(itemCallback)
                }
            }
            ITEM_VIEW_TYPE_ARTICLE_STANDARD_OPENING,
            ITEM_VIEW_TYPE_ARTICLE_BRIEF_OPENING,
            ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT_OPENING,
            ITEM_VIEW_TYPE_ARTICLE_IDEA,
            ITEM_VIEW_TYPE_ARTICLE_EVENT,
            ITEM_VIEW_TYPE_ARTICLE_BRIEF,
            ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT,
            ITEM_VIEW_TYPE_ARTICLE_STANDARD,
            ITEM_VIEW_TYPE_ARTICLE_BRAND -> {
                // Both ArticleCardViewHolder and IdeaListItemViewHolder reach this cast to
                // ArticleBinder, so each must implement it. A row without an article stays
                // unbound.
                val article = currentItem.article ?: return

                (holder as ArticleBinder).bind(size, article, itemCallback, articleCallback)
            }
            ITEM_VIEW_TYPE_SURVEY -> bindSurvey(holder as SurveyViewHolder, currentItem.survey)
        }
    }

    /**
     * Fills the survey row. A null survey leaves the title and button text empty, but both
     * listeners are still attached with that null survey. The button and the dismiss view differ
     * only in the action code passed to SurveyClickListener.
     */
    private fun bindSurvey(holder: SurveyViewHolder, survey: Survey?) {
        val button = holder.buttonView
        holder.titleView.text = survey?.title
        button.text = survey?.buttonLabel
        button.setOnClickListener(
            SurveyClickListener(itemCallback, survey, ON_SURVEY_CLICK)
        )

        holder.dismissView.setOnClickListener(
            SurveyClickListener(itemCallback, survey, ON_SURVEY_DISMISS)
        )
    }

    /**
     * Recomputes each article's read flag from changedArticles alone. An article counts as read
     * when some record carries its readHistory id and the same content element type. Articles
     * absent from the list, or with no readHistory id, become unread. Only rows whose flag
     * actually flips are notified, so unchanged rows are not rebound.
     */
    fun updateArticleFlags(changedArticles: List<ReadingRecord>) {
        val didChangeFrom = {
            item: Article, readingRecord: List<ReadingRecord> ->
            with(item) {
                val readHistoryId = this.element?.readHistory?.id ?: return@with false
                readingRecord.any { it.id == readHistoryId && it.content.element?.type == this.element?.contentElement?.type }
            }
        }
        items.indices.forEach {
            val article = items[it].article ?: return@forEach
            val read = didChangeFrom(article, changedArticles)
            if (article.read != read) {
                article.read = read
                notifyItemChanged(it)
            }
        }
    }

    companion object {
        /**
         * Row view type ids. They must stay distinct, because getItemViewType, onCreateViewHolder
         * and onBindViewHolder all switch on them.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 100
        private const val ITEM_VIEW_TYPE_PLAYLIST_BUTTON = 101
        private const val ITEM_VIEW_TYPE_SURVEY = 102
        private const val ITEM_VIEW_TYPE_RATING_CARD = 103
        private const val ITEM_VIEW_TYPE_SHARE_CARD = 104
        private const val ITEM_VIEW_TYPE_FOOTER_WITH_STAMP = 105
        private const val ITEM_VIEW_TYPE_ARTICLE_STANDARD = 106
        private const val ITEM_VIEW_TYPE_ARTICLE_STANDARD_OPENING = 107
        private const val ITEM_VIEW_TYPE_ARTICLE_IDEA = 108
        private const val ITEM_VIEW_TYPE_ARTICLE_EVENT = 109
        private const val ITEM_VIEW_TYPE_ARTICLE_BRIEF = 110
        private const val ITEM_VIEW_TYPE_ARTICLE_BRIEF_OPENING = 111
        private const val ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT = 112
        private const val ITEM_VIEW_TYPE_ARTICLE_ENTERTAINMENT_OPENING = 113
        private const val ITEM_VIEW_TYPE_ARTICLE_BRAND = 114

        /**
         * Layout codes handed to ArticleCardViewHolder to tell it which card view it holds.
         */
        private const val CARD_BRAND_VIEW_TYPE = 0
        private const val CARD_OPENING_BRIEF_VIEW_TYPE = 1
        private const val CARD_BRIEF_VIEW_TYPE = 2
        private const val CARD_OPENING_ENTERTAINMENT_VIEW_TYPE = 3
        private const val CARD_ENTERTAINMENT_VIEW_TYPE = 4
        private const val CARD_EVENT_VIEW_TYPE = 5
        private const val CARD_OPENING_STANDARD_VIEW_TYPE = 6
        private const val CARD_SIMPLE_VIEW_TYPE = 7

        /**
         * Action codes passed to SurveyClickListener to tell a button tap apart from a dismissal.
         */
        private const val ON_SURVEY_CLICK = 0
        private const val ON_SURVEY_DISMISS = 1
    }
}
