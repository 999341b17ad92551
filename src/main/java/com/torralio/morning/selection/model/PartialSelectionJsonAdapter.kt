/*
 * Converts a PartialSelection to and from a JSON object with keptIds and currentIndex. fromJson
 * matches each name against the prebuilt options, passes the set to a Moshi set adapter and reads
 * the index as an int; toJson writes both fields in that order, or JSON null for a null value.
 */
package com.torralio.morning.selection.model

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

/**
 * Reads and writes a [PartialSelection] under the names the classic store's JSON has
 * ("keptIds", "currentIndex"), so either store reads what the other wrote.
 */
class PartialSelectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PartialSelection>() {
  /**
   * selectName returns 0 for keptIds, 1 for currentIndex and -1 for any other name.
   */
  private val options: Options = Options.of("keptIds", "currentIndex")

  private val setAdapter: JsonAdapter<Set<String>?> =
    moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "keptIds")

  override fun fromJson(reader: JsonReader): PartialSelection {
    // A field missing from the JSON keeps these defaults: null ids and index 0.
    var keptIds: Set<String>? = null
    var currentIndex = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> keptIds = setAdapter.fromJson(reader)
        1 -> currentIndex = reader.nextInt()
        else -> {
          // After a -1 from selectName the name is still unread, so it is skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartialSelection(keptIds, currentIndex)
  }

  override fun toJson(writer: JsonWriter, value: PartialSelection?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("keptIds")
    setAdapter.toJson(writer, value.keptIds)
    writer.name("currentIndex")
    writer.value(value.currentIndex.toLong())
    writer.endObject()
  }
}
