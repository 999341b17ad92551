package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import fr.torralio.audio_player.service.AudioPlayerService

/**
 * The binding of the activity to the player service. [service] is set while bound; [listener]
 * hears when it comes and goes.
 */
class AudioPlayerConnection : ServiceConnection {

    interface Listener {
        fun onConnected(service: PlaybackService)

        fun onDisconnected()
    }

    var service: PlaybackService? = null
        private set

    var listener: Listener? = null

    private var bound = false

    fun bind(context: Context) {
        if (bound) return
        bound = context.bindService(Intent(context, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun unbind(context: Context) {
        if (!bound) return
        bound = false
        context.unbindService(this)
        service = null
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val playerBinder = binder as? AudioPlayerService.PlayerBinder ?: return
        val connected = playerBinder.getService()
        service = connected
        listener?.onConnected(connected)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        listener?.onDisconnected()
    }
}
