/*
 * Streams the favorites list by hand. fromJson walks the outer object and passes each array
 * element to readFavorite, which collects the fields in any order and builds a Favorite only once
 * that object closes. toJson writes the same three keys back, in the shape fromJson reads.
 */
package fr.torralio.user.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * Reads and writes [FavoriteResponse]; dates go through the Date adapter of the app's Moshi.
 * Unknown keys are skipped, and a favorite without an id is dropped.
 */
class FavoriteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteResponse>() {

    private val responseOptions = JsonReader.Options.of("favorites")
    /**
     * Indices match the when branches in readFavorite: 0 is id, 1 is type, 2 is date.
     */
    private val favoriteOptions = JsonReader.Options.of("id", "type", "date")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java).nullSafe()

    override fun fromJson(reader: JsonReader): FavoriteResponse {
        val favorites = ArrayList<Favorite>()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for an unlisted key without consuming it, hence skipName before
            // skipValue in the else branch.
            when (reader.selectName(responseOptions)) {
                // A JSON null list leaves favorites empty, the same as an absent key.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull<Unit>()
                } else {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        readFavorite(reader)?.let { favorites.add(it) }
                    }
                    reader.endArray()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoriteResponse(favorites)
    }

    private fun readFavorite(reader: JsonReader): Favorite? {
        var id: String? = null
        var type: String? = null
        var date: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(favoriteOptions)) {
                // A repeated key overwrites the earlier value.
                0 -> id = readString(reader)
                1 -> type = readString(reader)
                2 -> date = dateAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: [{"id":"a"},{"type":"x"}] gives one favorite; the second has no id, so
        // readFavorite returns null and nothing is added.
        return id?.let { Favorite(it, type, date) }
    }

    /**
     * nextString throws on a JSON null, so null is read explicitly.
     */
    private fun readString(reader: JsonReader): String? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()

    override fun toJson(writer: JsonWriter, value: FavoriteResponse?) {
        // A null response is written as a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("favorites")
        writer.beginArray()
        for (favorite in value.favorites) {
            writer.beginObject()
            writer.name("id").value(favorite.id)
            writer.name("type").value(favorite.type)
            writer.name("date")
            dateAdapter.toJson(writer, favorite.date)
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteResponse)"
}
