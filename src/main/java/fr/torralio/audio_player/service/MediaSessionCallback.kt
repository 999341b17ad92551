/*
 * Implements the PlayerSessionConnector callback that AudioPlayerService registers in onCreate.
 * Each override only logs its arguments through Log2 and starts no playback, and c does nothing at
 * all.
 */
package fr.torralio.audio_player.service

import android.net.Uri
import android.os.Bundle
import unnamed.Log2
import unnamed.PlayerSessionConnector
import com.google.android.exoplayer2.Player

class MediaSessionCallback : PlayerSessionConnector.Callback {

    override fun a(uri: Uri, playWhenReady: Boolean) {
        Log2.info("onPrepareFromUri $uri $playWhenReady")
    }

    override fun b(playWhenReady: Boolean) {
        Log2.info("onPrepare $playWhenReady")
    }

    override fun c() {
        // Do nothing
    }

    override fun d(query: String, playWhenReady: Boolean) {
        Log2.info("onPrepareFromSearch $query $playWhenReady")
    }

    override fun e(id: String, playWhenReady: Boolean) {
        Log2.info("onPrepareFromMediaId $id $playWhenReady")
    }

    override fun f(player: Player, command: String, extras: Bundle?) {
        Log2.info("onCommand $command $extras $player")
    }
}
