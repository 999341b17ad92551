package fr.torralio.audioplayer.service

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import unnamed.Log2

/**
 * Prepare and command callbacks only log. None of them starts, changes or prepares playback.
 */
class MediaSessionCallback : MediaSessionCompat.Callback() {

    override fun onPrepareFromUri(uri: Uri, extras: Bundle?) {
        Log2.info("onPrepareFromUri $uri $extras")
    }

    override fun onPrepare() {
        Log2.info("onPrepare")
    }

    override fun onPrepareFromSearch(query: String, extras: Bundle?) {
        Log2.info("onPrepareFromSearch $query $extras")
    }

    override fun onPrepareFromMediaId(id: String, extras: Bundle?) {
        Log2.info("onPrepareFromMediaId $id $extras")
    }

    override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
        Log2.info("onCommand $command $extras")
    }
}
