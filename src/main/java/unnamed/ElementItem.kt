package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.configuration.model.Survey
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * A row of the selected-articles list ([ArticleListAdapter]): its [viewType] and what it shows.
 */
class ElementItem(
    @JvmField val article: Article? = null,
    @JvmField val viewType: Int,
    @JvmField val count: Int? = null,
    @JvmField val tracks: List<AudioTrack?>? = null,
    @JvmField val sharingConfiguration: SharingConfiguration? = null,
    @JvmField val survey: Survey? = null
)
