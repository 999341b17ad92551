package fr.torralio.audioplayer.service

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import unnamed.co2

/**
 * Prepare and command callbacks only log. None of them starts, changes or prepares playback.
 */
class MediaSessionCallback : MediaSessionConnector.PlaybackPreparer {

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        co2.f("onPrepareFromUri $uri $playWhenReady")
    }

    override fun onPrepare(playWhenReady: Boolean) {
        co2.f("onPrepare $playWhenReady")
    }

    override fun getSupportedPrepareActions(): Long {
        // Do nothing
        return 0L
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
        co2.f("onPrepareFromSearch $query $playWhenReady")
    }

    override fun onPrepareFromMediaId(id: String, playWhenReady: Boolean, extras: Bundle?) {
        co2.f("onPrepareFromMediaId $id $playWhenReady")
    }

    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
        co2.f("onCommand $command $extras $player")
        return false
    }
}
