/*
 * Reads and writes CookiesList as a JSON object with url and cookies keys, handing each value to a
 * nullable adapter from the Moshi instance. fromJson records which keys appeared, so absent keys
 * fall back to the class defaults through a defaults-aware constructor.
 */
package fr.torralio.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.Types

class CookiesListJsonAdapter(moshi: Moshi) : JsonAdapter<CookiesList>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is url and 1 is cookies.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "cookies")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cookies")

    @Volatile
    private var constructorRef: Constructor<CookiesList>? = null

    override fun toString(): String = MarginUtils.buildString(33, "GeneratedJsonAdapter(CookiesList)")

    override fun fromJson(reader: JsonReader): CookiesList {
        var url: String? = null
        var cookies: List<String>? = null
        // Starts with all bits set, and each key read clears its bit, so a set bit 0 or 1 marks a
        // field that stayed absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    cookies = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys were seen the mask is -1 and ~1 and ~2, which is -4, equal to ~3, so the
        // plain constructor suffices.
        if (mask == 0x3.inv()) {
            return CookiesList(url, cookies)
        }
        val localConstructor: Constructor<CookiesList> = this.constructorRef ?: CookiesList::class.java.getDeclaredConstructor(
            String::class.java, List::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults. For example,
        // reading only url leaves mask -2, so cookies takes its default null.
        return localConstructor.newInstance(url, cookies, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CookiesList?) {
        if (value_ == null) {
            // Null is not written as JSON null; as the message says, callers needing that wrap the
            // adapter with nullSafe.
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("cookies")
        nullableListOfStringAdapter.toJson(writer, value_.cookies)
        writer.endObject()
    }
}
