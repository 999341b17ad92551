/*
 * Reads and writes ArticleContentElement field by field, using a bit mask to track which keys were
 * present. When both keys were read, it calls the plain constructor. Otherwise it calls Kotlin's
 * synthetic default-arguments constructor, found once by reflection and then cached, so missing
 * fields take their declared defaults.
 */
package fr.torralio.android.editorial.article.data.model

import java.lang.reflect.Constructor
import java.util.Date
import java.util.Objects
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.MoshiUtil

/**
 * JSON adapter for [ArticleContentElement].
 */
class ArticleContentElementJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleContentElement>() {
    /**
     * Cached synthetic constructor; if two threads race on the first lookup, each finds the same
     * constructor and either write works.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleContentElement>? = null
    /**
     * The option indexes match the when branches below: 0 is id and 1 is publication_date.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "publication_date")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "publicationDate"
        )

    override fun fromJson(reader: JsonReader): ArticleContentElement {
        var id: String? = null
        var publicationDate: Date? = null
        // A cleared bit marks a field read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Bit 0 clears whenever id appears, even as a JSON null, so an explicit null
                    // and a missing key both end up null.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    publicationDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared; with only id present,
        // mask0 is -2 and the else branch runs.
        if (mask0 == -4) {
            return ArticleContentElement(
                id = id,
                publicationDate = publicationDate
            )
        } else {
            // Some fields are missing: use the constructor applying default values
            val localConstructor: Constructor<ArticleContentElement> = this.constructorRef
                ?: ArticleContentElement::class.java.getDeclaredConstructor(
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(id, publicationDate, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleContentElement?) {
        // Null values must be wrapped with nullSafe; both keys are always written, null fields
        // included.
        val value = Objects.requireNonNull<ArticleContentElement>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("publication_date")
        dateAdapter.toJson(writer, value.publicationDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleContentElement)"
    }
}
