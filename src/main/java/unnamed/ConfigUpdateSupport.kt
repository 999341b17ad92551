package unnamed

import androidx.fragment.app.Fragment
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfigurationRepository
import java.util.Date

/*
 * What ConfigUpdater (the configuration refresh) names: its outcomes are the app's call outcomes
 * (ApiResult), its store the app's preference values, and its source the configuration download.
 */

typealias ConfSuccess = ApiSuccess
typealias ConfError = CompletionFailure
typealias KeyValueStore = DefaultStorageService
typealias PreferenceFile = DefaultStorageService

/** Where the configuration comes from: [code] names it (the configuration URL). */
data class Environment(val code: String)

/** The environment of the last refresh, for this process. */
class ConfigCache {
    private var environment: Environment? = null

    fun current(): Environment? = environment

    fun set(environment: Environment) {
        this.environment = environment
    }
}

/** A configuration client whose answer is kept in [dataSource]'s preference entry. */
class RemoteConfigClient(val dataSource: DataSource) {
    class DataSource(val cache: Entry)
    class Entry(val prefs: DefaultStorageService, val key: String)
}

/** A configuration is told apart by its metadata: the hash names it, the date is its revision. */
fun Configuration.identifier(): String? = metadata?.hash

fun Configuration.revision(): Date? = metadata?.date

/**
 * The server's configuration: [checkForUpdate] downloads it and says whether it is newer than the
 * one this source last gave (always, for the first check of the process); [fetchConfiguration]
 * gives what that check downloaded.
 */
class RemoteConfigSource(
    private val repository: ConfigurationRepository<Configuration>,
    private val resources: AppResources,
) {
    private var fetched: Configuration? = null
    private var given: Configuration? = null

    fun environment(): Environment = Environment(repository.configurationUrl.get().orEmpty())

    fun checkForUpdate(): ApiResult = try {
        val configuration = repository.download()
        fetched = configuration
        val last = given
        ConfSuccess(last == null || last.identifier() != configuration.identifier() || last.revision() != configuration.revision())
    } catch (e: Exception) {
        ConfError(ErrorMapper.mapThrowable(resources, e))
    }

    fun fetchConfiguration(): ApiResult {
        val configuration = fetched
            ?: return ConfError(ErrorMapper.mapThrowable(resources, IllegalStateException("no configuration checked")))
        given = configuration
        return ConfSuccess(configuration)
    }
}

/** How an error is named in the records: its domain identifier and its code. */
object PageUtils {
    /** The component a settings screen takes its dependencies from: the app's. */
    fun settingsComponent(fragment: Fragment): AppComponent = AppComponentProvider.component()

    fun describe(error: AppError): String =
        listOfNotNull((error.userInfo()["domain_identifier_key"] as? DomainIdentifier)?.identifier, error.code.toString()).joinToString(" ")
}

/** The error's text as a screen shows it: its message, else its title, else its description. */
fun AppError.displayMessage(): String = message ?: title ?: PageUtils.describe(this)
