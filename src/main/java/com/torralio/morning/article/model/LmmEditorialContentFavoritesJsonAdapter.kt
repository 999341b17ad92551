/*
 * Converts LmmEditorialContentFavorites to and from a JSON object with keys id, type and
 * status_list, using one String adapter for both text keys and a List adapter built from Moshi.
 * fromJson records the keys it saw in a bitmask. When any key is missing, it builds the object
 * through Kotlin's defaults constructor, which is found by reflection once and cached in
 * constructor. toJson writes all three keys in a fixed order.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.ErrorLogger
import unnamed.MarginUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import unnamed.Types
import com.squareup.moshi.JsonWriter
import unnamed.AdapterUtils
import com.squareup.moshi.JsonAdapter

@Suppress("LongParameterList")
class LmmEditorialContentFavoritesJsonAdapter(moshi: Moshi) : JsonAdapter<LmmEditorialContentFavorites>() {
    /**
     * Index order here must match the when branches and bit positions in fromJson: id is index 0
     * and bit 1, type is index 1 and bit 2, status_list is index 2 and bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "status_list")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val statusListAdapter = moshi.adapter<List<LmmEditorialContentFavoritesElement>>(
        Types.newParameterizedType(List::class.java, LmmEditorialContentFavoritesElement::class.java),
        emptySet(), "statusList")

    @Volatile
    @JvmField
    var constructor: Constructor<LmmEditorialContentFavorites>? = null

    override fun fromJson(reader: JsonReader): LmmEditorialContentFavorites {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var statusList: List<LmmEditorialContentFavoritesElement>? = null
        // Starts with every bit set, and each key found clears its bit, so a bit still set later
        // tells the defaults constructor to use that parameter's default. A repeated key
        // overwrites the earlier value and leaves the mask unchanged.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    statusList = statusListAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // This value is -1 with the low three bits cleared, meaning all three keys were present.
        // Example: with only id and type the mask ends as 0xFFFFFFFC, so bit 4 stays set, this
        // test fails, and statusList takes its default through the reflective path.
        if (mask == 0xfffffff8.toInt()) {
            return LmmEditorialContentFavorites(id, type, statusList)
        }
        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<LmmEditorialContentFavorites> = this.constructor ?: LmmEditorialContentFavorites::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
            this.constructor = it
        }
        return localConstructor.newInstance(id, type, statusList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LmmEditorialContentFavorites?) {
        if (value == null) {
            ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status_list")
        statusListAdapter.toJson(writer, value.statusList)
        writer.endObject()
    }

    override fun toString(): String = MarginUtils.e(50, "GeneratedJsonAdapter(LmmEditorialContentFavorites)")
}
