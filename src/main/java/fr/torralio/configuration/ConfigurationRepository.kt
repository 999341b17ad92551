package fr.torralio.configuration

import android.content.res.AssetManager
import com.squareup.moshi.JsonAdapter
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.Result

/**
 * Downloads the configuration JSON from the configured URL and keeps the last good copy in
 * [cacheFile]. When the download fails the cached copy is used; with a fallback, the copy bundled
 * in the assets is used last.
 */
class ConfigurationRepository<T : Any>(
    private val client: OkHttpClient,
    val configurationUrl: ConfigurationUrl,
    private val cacheFile: File,
    private val assets: AssetManager?,
    private val adapter: JsonAdapter<T>) {

    fun fetchConf(withFallback: Boolean): Result<Throwable, T> {
        val downloadError = try {
            return Result.Success(download())
        } catch (e: Exception) {
            e
        }
        readCache()?.let { return Result.Success(it) }
        if (withFallback) {
            readAsset()?.let { return Result.Success(it) }
        }
        return Result.Failure(downloadError)
    }

    /** The server's configuration (no cached or bundled copy), kept as the last good copy. */
    fun download(): T {
        val url = configurationUrl.get() ?: throw IOException("No configuration URL is set")
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Configuration download failed: HTTP ${response.code()} for $url")
            }
            val json = response.body()?.string() ?: throw IOException("Empty configuration from $url")
            val conf = adapter.fromJson(json) ?: throw IOException("Null configuration from $url")
            // Only a configuration that parsed is kept as the last good copy.
            writeCache(json)
            return conf
        }
    }

    private fun readCache(): T? = synchronized(this) {
        if (!cacheFile.isFile) return null
        return try {
            adapter.fromJson(cacheFile.readText())
        } catch (e: Exception) {
            null
        }
    }

    private fun writeCache(json: String) = synchronized(this) {
        cacheFile.parentFile?.mkdirs()
        val tmp = File(cacheFile.path + ".tmp")
        tmp.writeText(json)
        if (!tmp.renameTo(cacheFile)) {
            cacheFile.writeText(json)
            tmp.delete()
        }
    }

    private fun readAsset(): T? {
        val assetManager = assets ?: return null
        return try {
            assetManager.open(ASSET_NAME).bufferedReader().use { adapter.fromJson(it.readText()) }
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        const val ASSET_NAME = "configuration.json"
    }
}
