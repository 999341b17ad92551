package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The activity that hosts the audio player: it hands on what is played, and from where, to the
 * player's analytics. It is the player's host too: the service it is bound to and the player opened
 * from the article pages.
 */
interface AnalyticsActivity : AudioPlayerServiceProvider, AudioPlayerHost {

    /**
     * [list] is played from [index]; [value] is where the user started it.
     */
    fun onAnalyticsPlaylist(list: List<BaseArticleEntity>, index: Int, value: AnalyticsSource?)

    fun onAnalyticsPlay()

    fun onAnalyticsSource(value: AnalyticsSource?)
}
