package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.configuration.ConfManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The loading screen's work: the configuration is downloaded again, then the edition feed it
 * names is read into the edition repository (where the kiosk finds the editions).
 */
class LaunchScreenInteractor(
    private val confManager: ConfManager<Configuration>,
    private val editionRepository: EditionRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * True when a configuration was downloaded (or read from its cache) and is now the current
     * one; it is set on the calling (main) thread so that listeners run there.
     */
    suspend fun loadConfiguration(): Boolean {
        val configuration = withContext(ioDispatcher) { confManager.loadConf() } ?: return false
        confManager.setConf(configuration)
        return true
    }

    /**
     * The editions of the feed, or null when it can't be read.
     */
    suspend fun loadEditions(): List<Edition>? = editionRepository.refresh()
}
