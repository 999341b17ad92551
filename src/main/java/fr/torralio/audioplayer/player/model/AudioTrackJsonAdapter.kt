/*
 * Reads and writes AudioTrack with Moshi by hand. fromJson walks the object's keys, matches each
 * against a fixed name table and keeps the values in locals, then builds the track with
 * AudioTrack's defaults for missing ones. The nested disclaimer is parsed and written here under
 * snake_case keys, since AudioDisclaimer carries no @Json names. toJson writes the keys in table
 * order and leaves out the two illustrations and the disclaimer when they are null.
 */
package fr.torralio.audioplayer.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.torralio.uikit.illustration.ReusableIllustration
import unnamed.AudioTrackType

@Suppress("unused")
class AudioTrackJsonAdapter(moshi: Moshi) : JsonAdapter<AudioTrack>() {
  /**
   * Positions in this list are the indexes selectName returns in fromJson. A new key must be
   * appended here and given a matching branch there.
   */
  private val options = JsonReader.Options.of("id", "url", "title", "type", "podcast_name", "content_id",
      "available", "illustration", "color", "title_illustration", "disclaimer")

  private val disclaimerOptions = JsonReader.Options.of("report_link", "feedback_link")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "url")

  private val typeAdapter = moshi.adapter<AudioTrackType?>(AudioTrackType::class.java, emptySet(), "type")

  /**
   * This is the boxed Boolean adapter, so an explicit null reads as null and then falls back to
   * true instead of failing.
   */
  private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "available")

  // Asked for only when a track has an illustration: the app's Moshi holds its adapter.
  private val illustrationAdapter by lazy {
    moshi.adapter<ReusableIllustration?>(ReusableIllustration::class.java, emptySet(), "illustration")
  }

  /**
   * For example, {"id":"a1","available":null,"rank":3} gives id a1, type TTS and available true,
   * with every other field null and rank skipped.
   */
  override fun fromJson(reader: JsonReader): AudioTrack {
    reader.beginObject()
    var id: String? = null
    var url: String? = null
    var title: String? = null
    var type: AudioTrackType? = null
    var podcastName: String? = null
    var contentId: String? = null
    var available: Boolean? = null
    var illustration: ReusableIllustration? = null
    var color: String? = null
    var titleIllustration: ReusableIllustration? = null
    var disclaimer: AudioDisclaimer? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> type = typeAdapter.fromJson(reader)
        4 -> podcastName = nullableStringAdapter.fromJson(reader)
        5 -> contentId = nullableStringAdapter.fromJson(reader)
        6 -> available = booleanAdapter.fromJson(reader)
        7 -> illustration = illustrationAdapter.fromJson(reader)
        8 -> color = nullableStringAdapter.fromJson(reader)
        9 -> titleIllustration = illustrationAdapter.fromJson(reader)
        // The disclaimer is read inline by readDisclaimer rather than through a Moshi adapter.
        10 -> disclaimer = readDisclaimer(reader)
        -1 -> {
          // Unknown keys are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent or null keys take the defaults of AudioTrack.
    return AudioTrack(
        id = id ?: "",
        url = url,
        title = title,
        type = type ?: AudioTrackType.TTS,
        podcastName = podcastName,
        contentId = contentId,
        available = available ?: true,
        illustration = illustration,
        color = color,
        titleIllustration = titleIllustration,
        disclaimer = disclaimer,
    )
  }

  private fun readDisclaimer(reader: JsonReader): AudioDisclaimer? {
    // A JSON null is consumed and gives a null disclaimer. An empty object instead gives a
    // disclaimer whose two links are null.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var reportLink: String? = null
    var feedbackLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(disclaimerOptions)) {
        0 -> reportLink = nullableStringAdapter.fromJson(reader)
        1 -> feedbackLink = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudioDisclaimer(reportLink, feedbackLink)
  }

  override fun toJson(writer: JsonWriter, value: AudioTrack?) {
    if (value == null) {
      // A null track is rejected, so any place where a track may be absent needs this adapter
      // wrapped in nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("podcast_name")
    nullableStringAdapter.toJson(writer, value.podcastName)
    writer.name("content_id")
    nullableStringAdapter.toJson(writer, value.contentId)
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    // Null illustrations are left out rather than written as null. Reading back gives null either
    // way, so the track round-trips.
    if (value.illustration != null) {
      writer.name("illustration")
      illustrationAdapter.toJson(writer, value.illustration)
    }
    writer.name("color")
    nullableStringAdapter.toJson(writer, value.color)
    if (value.titleIllustration != null) {
      writer.name("title_illustration")
      illustrationAdapter.toJson(writer, value.titleIllustration)
    }
    // The disclaimer is written under the same report_link and feedback_link keys that
    // readDisclaimer matches, so it survives a write followed by a read.
    value.disclaimer?.let {
      writer.name("disclaimer")
      writer.beginObject()
      writer.name("report_link")
      nullableStringAdapter.toJson(writer, it.reportLink)
      writer.name("feedback_link")
      nullableStringAdapter.toJson(writer, it.feedbackLink)
      writer.endObject()
    }
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioTrack)"
}
