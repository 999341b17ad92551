package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.Player

/**
 * ExoPlayer's MediaSessionConnector under the name the player service uses: it links the
 * media session to the player given to e(). The service sets the playback preparer in place: j
 * is the preparer, d the receivers of the session's commands, and d() hands them to the
 * connector and refreshes the session's playback state.
 */
class PlayerSessionConnector(mediaSession: MediaSessionCompat) {

    /**
     * The playback preparer: a prepares from a URI, b prepares, c gives the prepare actions
     * (none), d prepares from a search, e from a media id, f receives a session command.
     */
    interface Callback {
        fun a(uri: Uri, playWhenReady: Boolean)

        fun b(playWhenReady: Boolean)

        fun c()

        fun d(query: String, playWhenReady: Boolean)

        fun e(id: String, playWhenReady: Boolean)

        fun f(player: Player, command: String, extras: Bundle?)
    }

    private val connector = MediaSessionConnector(mediaSession)

    @JvmField val d: ArrayList<Callback> = ArrayList()

    @JvmField var j: Callback? = null

    fun e(player: Player?) = connector.setPlayer(player)

    fun d() {
        connector.setPlaybackPreparer(j?.let { Preparer(it) })
    }

    /**
     * The preparer as the connector calls it: prepare calls go to [preparer], commands to each of
     * the receivers in d.
     */
    private inner class Preparer(private val preparer: Callback) : MediaSessionConnector.PlaybackPreparer {
        override fun getSupportedPrepareActions(): Long {
            preparer.c()
            return 0L
        }

        override fun onPrepare(playWhenReady: Boolean) = preparer.b(playWhenReady)

        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) =
            preparer.e(mediaId, playWhenReady)

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) =
            preparer.d(query, playWhenReady)

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) =
            preparer.a(uri, playWhenReady)

        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
            d.toList().forEach { it.f(player, command, extras) }
            return false
        }
    }
}
