package unnamed

import android.os.Handler
import android.os.Looper
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.configuration.ConfManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The editions of the feed as the loading screen last loaded them ([cachedEditions], the newest
 * in [cachedEdition]). [load] downloads the configuration once per run, then the feed it names;
 * the callbacks [register]ed meanwhile run once on the main thread when the load ends, whether it
 * worked or not. [loadEditions] gives the loaded editions that are downloaded on this device.
 */
class EditionCache(
    private val confManager: ConfManager<Configuration>,
    private val editionRepository: EditionRepository,
    private val fileManager: EditionFileManager
) {

    @JvmField
    var cachedEditions: List<Edition>? = null

    @JvmField
    var cachedEdition: Edition? = null

    /** The refreshes asked while an edition was known. */
    @JvmField
    val requestCount = AtomicInteger()

    private val loading = AtomicBoolean()

    private var configurationLoaded = false

    private val callbacks = mutableListOf<Runnable>()

    private val main = Handler(Looper.getMainLooper())

    fun register(callback: Runnable) {
        synchronized(callbacks) { callbacks.add(callback) }
    }

    /** A copy of the loaded editions, null before the first load. */
    fun snapshot(): List<Edition>? = cachedEditions?.let { ArrayList(it) }

    fun loadEditions(): MutableList<Edition>? =
        cachedEditions?.filter { fileManager.isDownloaded(it) }?.toMutableList()

    /** A load already running is not started again: its end runs the callbacks of both. */
    suspend fun load() {
        if (!loading.compareAndSet(false, true)) return
        try {
            if (!configurationLoaded) {
                val configuration = confManager.loadConf()
                if (configuration != null) {
                    configurationLoaded = true
                    withContext(Dispatchers.Main) { confManager.setConf(configuration) }
                }
            }
            if (configurationLoaded) {
                // On the main thread, where the repository tells its bus of a newer edition.
                val editions = withContext(Dispatchers.Main) { editionRepository.refresh() }
                if (editions != null) {
                    cachedEditions = editions
                    cachedEdition = editions.firstOrNull()
                }
            }
        } finally {
            loading.set(false)
            main.post {
                val pending = synchronized(callbacks) { callbacks.toList().also { callbacks.clear() } }
                pending.forEach { it.run() }
            }
        }
    }
}
