package fr.torralio.audio_player.service

import android.net.Uri
import android.os.Bundle
import unnamed.co2
import unnamed.di1
import com.google.android.exoplayer2.Player

/**
 * Prepare and command callbacks only log. None of them starts, changes or prepares playback.
 */
class MediaSessionCallback : di1.f {

    override fun a(uri: Uri, playWhenReady: Boolean) {
        co2.f("onPrepareFromUri $uri $playWhenReady")
    }

    override fun b(playWhenReady: Boolean) {
        co2.f("onPrepare $playWhenReady")
    }

    override fun c() {
        // Do nothing
    }

    override fun d(query: String, playWhenReady: Boolean) {
        co2.f("onPrepareFromSearch $query $playWhenReady")
    }

    override fun e(id: String, playWhenReady: Boolean) {
        co2.f("onPrepareFromMediaId $id $playWhenReady")
    }

    override fun f(player: Player, command: String, extras: Bundle?) {
        co2.f("onCommand $command $extras $player")
    }
}
