package fr.torralio.configuration

import android.content.Context
import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.torralio.morning.refonte.configuration.di.AssetModule
import com.torralio.morning.refonte.configuration.di.CacheModule
import com.torralio.morning.refonte.configuration.di.ConfModule
import com.torralio.morning.refonte.configuration.di.ConfNetworkModule
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.transversal.tools.injection.NetworkModule
import com.torralio.morning.transversal.tools.injection.ParserModule
import fr.torralio.user.authentication.models.User
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import standin.server.StandInServer

/** Test support: the sample content served by the stand-in server, and the app's configuration URL set to it. */
fun <R> withStandIn(block: (base: String) -> R): R {
    val server = StandInServer(File("src/test/resources/content"), 0).start()
    val previousUrl = System.getProperty(ConfigurationUrl.PROPERTY)
    resumeComposeDispatcher()
    try {
        System.setProperty(ConfigurationUrl.PROPERTY, "${server.baseUrl()}/configuration.json")
        return block(server.baseUrl())
    } finally {
        server.stop()
        if (previousUrl == null) System.clearProperty(ConfigurationUrl.PROPERTY)
        else System.setProperty(ConfigurationUrl.PROPERTY, previousUrl)
    }
}

/**
 * Compose's main dispatcher lives once per JVM and posts its next run to the main looper only when none is
 * pending. Robolectric empties that looper at the end of each test: a run posted then is lost, and no
 * composition recomposes in later tests (a real process never loses it). Post it again.
 */
private fun resumeComposeDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(main)
    (field("handler") as Handler).post(field("dispatchCallback") as Runnable)
}

/** Test support: the ConfManager as ConfModule and the modules it draws on provide it. */
fun appConfManager(context: Context): ConfManager<Configuration> {
    val confModule = ConfModule()
    val cacheModule = CacheModule()
    val confNetworkModule = ConfNetworkModule()
    val client = confNetworkModule.provideConfigurationHttpClient(
        NetworkModule().provideOkHttpClient(), cacheModule.provideHttpCache(context))
    val repository = confModule.provideConfigurationRepository(
        client,
        confNetworkModule.provideConfigurationUrl(context),
        cacheModule.provideConfigurationCacheFile(context),
        AssetModule().provideAssetManager(context),
        confModule.provideConfigurationAdapter(ParserModule().provideMoshi()))
    return confModule.provideConfManager(repository, confModule.provideDefaultConfiguration())
}

/**
 * Test support: the server's answer to a login (user.urls.login) as the app's User, for tests whose
 * job needs a signed-in account (the graph's own account services are not wired yet).
 */
fun signedInUser(conf: Configuration, email: String, password: String): User {
    val form = FormBody.Builder().add("mail", email).add("password", password).build()
    val request = Request.Builder().url(conf.user!!.urls!!.login!!).post(form).build()
    return OkHttpClient().newCall(request).execute().use { User.fromJson(JSONObject(it.body()!!.string()).getJSONObject("user")) }
}
