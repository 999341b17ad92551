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
     * as often as it says.
     */
    @Provides
    @Singleton
    fun provideEmbeddedContentConfig(confManager: ConfManager<Configuration>): EmbeddedContentConfig {
        val embedded = confManager.getConf().embeddedContents
        val items = embedded?.contents.orEmpty().mapNotNull { (name, content) ->
            content.url?.let { EmbeddedContentItem(name, it, name, content.hash) }
        }
        return EmbeddedContentConfig(items, embedded?.refreshInterval?.toLong() ?: 0L)
    }

    /** The folder the embedded contents are kept in. */
    @Provides
    fun provideEmbeddedContentDirectory(context: Context): File = File(context.filesDir, "embedded_contents")

    /** The embedded contents' files, downloaded with the app's HTTP client. */
    @Provides
    fun provideContentRepository(directory: File, client: OkHttpClient): ContentRepository = ContentRepository(directory, client)

    @Provides
    @Singleton
    fun provideEmbeddedContentManager(configuration: EmbeddedContentConfig, repository: ContentRepository): EmbeddedContentManager =
        EmbeddedContentManager(configuration, repository)
}
