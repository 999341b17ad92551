package unnamed

import android.view.View
import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * The full list's playlist toggle (ArticleListAdapter): ClickDispatcher's kind 4 over the
 * selection's tracks. The adapter's rows without a track are null in [tracks]; they are left out.
 */
internal class ClickListener(
    playerButtonClickListener: ElementsListFragment,
    tracks: List<AudioTrack?>,
) : View.OnClickListener by ClickDispatcher(4, playerButtonClickListener, tracks.filterNotNull())
