package com.torralio.morning.embedded

import android.content.Context
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import java.io.File
import javax.inject.Singleton
import okhttp3.OkHttpClient
import unnamed.ContentRepository
import unnamed.EmbeddedContentConfig
import unnamed.EmbeddedContentItem

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class EmbeddedContentModule {

    /**
     * The embedded contents the configuration names (each kept in a file of its name), refreshed
     * as often as it says, downloaded with the app's HTTP client.
     */
    @Provides
    @Singleton
    fun provideEmbeddedContentManager(
        context: Context,
        confManager: ConfManager<Configuration>,
        client: OkHttpClient
    ): EmbeddedContentManager {
        val embedded = confManager.getConf().embeddedContents
        val items = embedded?.contents.orEmpty().mapNotNull { (name, content) ->
            content.url?.let { EmbeddedContentItem(name, it, name, content.hash) }
        }
        val configuration = EmbeddedContentConfig(items, embedded?.refreshInterval?.toLong() ?: 0L)
        return EmbeddedContentManager(configuration, ContentRepository(File(context.filesDir, "embedded_contents"), client))
    }
}
