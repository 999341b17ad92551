/*
 * Fetches the edition feed over HTTP on the given IO dispatcher. It streams the body into
 * readEditions, which picks the "editions" member out of the top-level object. Every failure it
 * catches becomes null.
 */
package unnamed

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.configuration.ConfManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Reads the edition feed the configuration names (application.urls.editions): an object whose
 * "editions" member lists the editions. It is the loader of the EditionRepository.
 */
class EditionFeed(
    private val confManager: ConfManager<Configuration>,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The editions of the feed, or null when it can't be read.
     */
    suspend fun load(): List<Edition>? {
        // With no URL configured, no request is made.
        val url = confManager.getConf().application?.urls?.lmmEditions ?: return null
        return withContext(ioDispatcher) {
            try {
                // use closes the response even when parsing throws.
                httpClient.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) null else readEditions(JsonReader.of(body.source()))
                }
            } catch (e: IOException) {
                // Also covers malformed JSON, since Moshi's JsonEncodingException is an
                // IOException.
                null
            } catch (e: JsonDataException) {
                // Thrown when the JSON has the wrong shape, for instance "editions" not being an
                // array.
                null
            }
        }
    }

    private fun readEditions(reader: JsonReader): List<Edition>? {
        val adapter = moshi.adapter<List<Edition>>(Types.newParameterizedType(List::class.java, Edition::class.java))
        var editions: List<Edition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Other members are skipped. A feed without "editions" gives null, and if the member
            // appears twice the last one wins.
            if (reader.nextName() == "editions") {
                editions = adapter.fromJson(reader)
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return editions
    }
}
