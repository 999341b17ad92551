/*
 * Moshi adapter for List<AnalyticsElementTag>. It reads the tags entry of the top-level object and
 * decodes each element with the null-safe AnalyticsElementTag adapter.
 */
package fr.torralio.editorial.article.data.adapter

import fr.torralio.editorial.article.data.model.AnalyticsElementTag
import java.lang.reflect.ParameterizedType
import unnamed.JsonHelper
import com.squareup.moshi.Moshi
import unnamed.bo0
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import unnamed.pg2
import com.squareup.moshi.JsonReader

class AnalyticsListElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<List<AnalyticsElementTag>>() {
    companion object {
        @JvmField
        val FACTORY = JsonAdapter.e { type, _, moshi ->
            if (type is ParameterizedType && type.rawType == List::class.java) {
                // Only an exact AnalyticsElementTag argument matches, so a wildcard such as
                // List<out AnalyticsElementTag> gets null here.
                val elementType = type.actualTypeArguments[0]

                if (elementType != AnalyticsElementTag::class.java)
                    null
                else
                    AnalyticsListElementTagJsonAdapter(moshi).nullSafe()
            } else
                null
        }
    }

    @bo0
    override fun fromJson(reader: JsonReader): List<AnalyticsElementTag> = JsonHelper.getList(reader.u() as? Map<*, *>, "tags")?.run {
        filterNotNull().mapNotNull {
            moshi.a(AnalyticsElementTag::class.java).nullSafe().fromJsonValue(it as? Map<*, *>)
        }
    } ?: mutableListOf()

    @pg2
    override fun toJson(writer: JsonWriter, block: List<AnalyticsElementTag>?) = Unit
}
