package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The loading screen's dependencies as MainActivity hands them to its [LaunchViewModel]: the
 * configuration, the editions and the dispatcher of blocking work. The loading itself is done by
 * the EditionCache of the loading screen's EditionViewModel.
 */
class LaunchScreenInteractor(
    private val confManager: ConfManager<Configuration>,
    private val editionRepository: EditionRepository,
    private val ioDispatcher: CoroutineDispatcher
)
