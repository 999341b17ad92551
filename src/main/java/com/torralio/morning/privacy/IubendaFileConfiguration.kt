/*
 * Loads the "iubenda-configuration" embedded content and parses it with Gson into
 * IubendaCmpConfigurationData. Opening and parsing are separate try blocks, so a failed open still
 * reaches the parse step, which then fails and yields null.
 */
package com.torralio.morning.privacy

import android.content.res.Resources

import com.google.gson.Gson
import com.torralio.fr.embeddedcontent.EmbeddedContentManager

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

import org.json.JSONException

import unnamed.Logger

class IubendaFileConfiguration(
    private val embeddedContentManager: EmbeddedContentManager,
    private val gson: Gson
) {

    fun json(): IubendaCmpConfigurationData? {
        var inputStream: InputStream? = null
        try {
            // If opening throws, inputStream stays null; only NotFoundException and
            // IllegalStateException are logged.
            inputStream = embeddedContentManager.openEmbeddedContent("iubenda-configuration")
        } catch (e: Exception) {
            if (e is Resources.NotFoundException || e is IllegalStateException) {
                Logger.error(e)
            }
        }

        // With a null stream, the InputStreamReader constructor throws NullPointerException, which
        // the catch below turns into a null result.
        return try {
            gson.fromJson(
                InputStreamReader(inputStream, "UTF-8"),
                IubendaCmpConfigurationData::class.java
            )
        } catch (e: Exception) {
            // Any exception yields null, but only these three types are logged.
            if (e is IOException || e is JSONException || e is UnsupportedEncodingException) {
                Logger.error(e)
            }
            null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger.error(e)
            }
        }
    }

}
