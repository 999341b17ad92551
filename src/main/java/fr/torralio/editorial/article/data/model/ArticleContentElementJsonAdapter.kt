/*
 * Moshi adapter for ArticleContentElement. fromJson matches each name against options, decodes id
 * or publication_date with its own adapter and clears that field's bit in mask0. When both keys
 * were read it calls the plain constructor. Otherwise it calls Kotlin's defaults constructor,
 * looked up once by reflection and cached, so missing fields take their declared defaults.
 */
package fr.torralio.editorial.article.data.model

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.Moshi
import unnamed.en2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class ArticleContentElementJsonAdapter(moshi: Moshi) :
        JsonAdapter<ArticleContentElement>() {
    /**
     * Order matters: index 0 is id and 1 is publication_date, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.b = JsonReader.b.a("id", "publication_date")

    private val stringAdapter: JsonAdapter<String> = moshi.c<String>(
            String::class.java, emptySet(), "id")

    private val dateAdapter: JsonAdapter<Date?> = moshi.c<Date?>(
            Date::class.java, emptySet(), "publicationDate")

    @Volatile
    private var constructorRef: Constructor<ArticleContentElement>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ArticleContentElement").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleContentElement {
        reader.b()
        var id: String? = null
        var publicationDate: Date? = null
        // All bits start set; each field read clears its bit.
        var mask0 = -1
        while (reader.i()) {
            when (reader.v(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    publicationDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                -1 -> {
                    reader.x()
                    reader.y()
                }
            }
        }
        reader.e()
        // Both fields read clears bits 0 and 1, giving -4. With only id read, mask0 is -2: bit 1
        // stays set, so the defaults constructor gives publicationDate its default.
        return if (mask0 == -4) {
            ArticleContentElement(id, publicationDate)
        } else {
            val localConstructor: Constructor<ArticleContentElement> = constructorRef
                    ?: ArticleContentElement::class.java.getDeclaredConstructor(String::class.java,
                            Date::class.java, Int::class.javaPrimitiveType, en2.c).also {
                                constructorRef = it
                            }
            // The mask tells Kotlin's defaults constructor which arguments to replace with their
            // defaults.
            localConstructor.newInstance(id, publicationDate, mask0, null)
        }
    }

    /**
     * Null values throw, so callers need nullSafe; otherwise both keys are written, nulls
     * included.
     */
    override fun toJson(writer: JsonWriter, value: ArticleContentElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("id")
        stringAdapter.toJson(writer, value.id)
        writer.j("publication_date")
        dateAdapter.toJson(writer, value.publicationDate)
        writer.f()
    }
}
