/*
 * Converts LmmArticleContent to and from a JSON object with sixteen known keys. Each value is
 * handed to an adapter that is looked up once from the Moshi instance at construction. fromJson
 * accepts the keys in any order and records each key it sees in a bitmask. If all sixteen keys
 * were present, it calls the primary constructor. Otherwise it calls a constructor found by
 * reflection and cached in a volatile field, so the class's defaults fill the gaps. toJson writes
 * the same sixteen keys back in fixed order.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import com.squareup.moshi.internal.Util

public class LmmArticleContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LmmArticleContent>() {
  /**
   * The position of each name here is its case number in fromJson's when and its bit in the mask,
   * so reordering or inserting names means renumbering both. For example, "ready_timeout" is index
   * 9, which is bit 0x200. Several JSON names differ from the property names: "sharing" maps to
   * share, "audio" to lmmTextToSpeechContent, and "ready_timeout" to webviewReadyTimeout.
   */
  private val options: Options = Options.of("metadata", "template_id",
      "template_vars", "templates", "base_url", "background_color", "hide_vertical_scroll_indicator",
      "hide_horizontal_scroll_indicator", "disable_pull_to_refresh", "ready_timeout", "element",
      "analytics_data", "favorites", "read_history", "sharing", "audio")

  private val metadataAdapter: JsonAdapter<LmmMetadata> =
      moshi.adapter(LmmMetadata::class.java,
      emptySet(), "metadata")

  /**
   * One String adapter serves both template_id and base_url.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java,
      emptySet(), "templateId")

  /**
   * Also reused for analytics_data. Because the value type is Any, nested values come back as
   * Moshi's untyped forms (maps, lists, strings, doubles and booleans), not as model classes.
   */
  private val templateVarsAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "templateVars")

  private val templatesAdapter: JsonAdapter<Map<String, LmmWebviewTemplate>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      LmmWebviewTemplate::class.java), emptySet(), "templates")

  private val backgroundColorAdapter: JsonAdapter<LmmElementColor> =
      moshi.adapter(LmmElementColor::class.java,
      emptySet(), "backgroundColor")

  /**
   * The boxed Boolean type lets a flag stay null. This one adapter reads all three flags: the two
   * scroll-indicator flags and the pull-to-refresh flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hideVerticalScrollIndicator")

  /**
   * Boxed Double, so an absent or null ready_timeout can stay null.
   */
  private val readyTimeoutAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaObjectType,
      emptySet(), "webviewReadyTimeout")

  private val elementAdapter: JsonAdapter<LmmArticleContentElement> =
      moshi.adapter(LmmArticleContentElement::class.java,
      emptySet(), "element")

  private val favoritesAdapter: JsonAdapter<LmmEditorialContentFavorites> =
      moshi.adapter(LmmEditorialContentFavorites::class.java,
      emptySet(), "favorites")

  private val readHistoryAdapter: JsonAdapter<LmmArticleReadHistory> =
      moshi.adapter(LmmArticleReadHistory::class.java,
      emptySet(), "readHistory")

  private val sharingAdapter: JsonAdapter<LmmArticleContentSharing> =
      moshi.adapter(LmmArticleContentSharing::class.java,
      emptySet(), "share")

  private val textToSpeechAdapter: JsonAdapter<LmmArticleTextToSpeechContent> =
      moshi.adapter(LmmArticleTextToSpeechContent::class.java,
      emptySet(), "lmmTextToSpeechContent")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LmmArticleContent").append(')')
    }

  @Volatile
  private var constructor: Constructor<LmmArticleContent>? = null

  /**
   * A key sent with JSON null still clears its bit and passes null through, overriding the
   * default. Only a key that is absent keeps the class default.
   */
  public override fun fromJson(reader: JsonReader): LmmArticleContent {
    var metadata0: LmmMetadata? = null
    var templateId0: String? = null
    var templateVars0: Map<String, Any>? = null
    var templates0: Map<String, LmmWebviewTemplate>? = null
    var baseUrl0: String? = null
    var backgroundColor0: LmmElementColor? = null
    var hideVerticalScrollIndicator0: Boolean? = null
    var hideHorizontalScrollIndicator0: Boolean? = null
    var disablePullToRefresh0: Boolean? = null
    var webviewReadyTimeout0: Double? = null
    var element0: LmmArticleContentElement? = null
    var analyticsData0: Map<String, Any>? = null
    var favorites0: LmmEditorialContentFavorites? = null
    var readHistory0: LmmArticleReadHistory? = null
    var sharing0: LmmArticleContentSharing? = null
    var lmmTextToSpeechContent0: LmmArticleTextToSpeechContent? = null
    // All bits start set, and each key read clears its own bit. Example: JSON holding only
    // metadata and element clears 0x1 and 0x400, leaving 0xFFFFFBFE. That value does not match the
    // full-read value, so the default path runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and its bit simply
      // stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // An unmatched name returns -1. Both the name and its value must be consumed, or the
          // next hasNext/selectName would land on the stray value.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          metadata0 = metadataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          templateId0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          templateVars0 = templateVarsAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          templates0 = templatesAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          baseUrl0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          backgroundColor0 = backgroundColorAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          hideVerticalScrollIndicator0 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          hideHorizontalScrollIndicator0 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          disablePullToRefresh0 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }

        9 -> {
          webviewReadyTimeout0 = readyTimeoutAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }

        10 -> {
          element0 = elementAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }

        11 -> {
          analyticsData0 = templateVarsAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }

        12 -> {
          favorites0 = favoritesAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }

        13 -> {
          readHistory0 = readHistoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }

        14 -> {
          sharing0 = sharingAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }

        15 -> {
          lmmTextToSpeechContent0 = textToSpeechAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xFFFF0000 only when all sixteen low bits were cleared, meaning every key
    // appeared at least once. The upper sixteen bits are never touched.
    if (mask0 == 0xffff0000.toInt()) {
      return LmmArticleContent(
        metadata = metadata0,
        templateId = templateId0,
        templateVars = templateVars0,
        templates = templates0,
        baseUrl = baseUrl0,
        backgroundColor = backgroundColor0,
        hideVerticalScrollIndicator = hideVerticalScrollIndicator0,
        hideHorizontalScrollIndicator = hideHorizontalScrollIndicator0,
        disablePullToRefresh = disablePullToRefresh0,
        webviewReadyTimeout = webviewReadyTimeout0,
        element = element0,
        analyticsData = analyticsData0,
        favorites = favorites0,
        readHistory = readHistory0,
        share = sharing0,
        lmmTextToSpeechContent = lmmTextToSpeechContent0,
      )
    } else {
      // Not every field was read: the synthetic constructor applies the defaults for the missing ones.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LmmArticleContent> = this.constructor ?:
          LmmArticleContent::class.java.getDeclaredConstructor(LmmMetadata::class.java,
          String::class.java, Map::class.java, Map::class.java, String::class.java,
          LmmElementColor::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Double::class.javaObjectType,
          LmmArticleContentElement::class.java, Map::class.java,
          LmmEditorialContentFavorites::class.java, LmmArticleReadHistory::class.java,
          LmmArticleContentSharing::class.java, LmmArticleTextToSpeechContent::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caches the looked-up constructor so later partial reads skip the reflection.
              this.constructor = it
          }
      // The mask tells the constructor which parameters to replace with defaults, so the nulls
      // passed for missing keys are ignored. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          metadata0,
          templateId0,
          templateVars0,
          templates0,
          baseUrl0,
          backgroundColor0,
          hideVerticalScrollIndicator0,
          hideHorizontalScrollIndicator0,
          disablePullToRefresh0,
          webviewReadyTimeout0,
          element0,
          analyticsData0,
          favorites0,
          readHistory0,
          sharing0,
          lmmTextToSpeechContent0,
          mask0,
          null,
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null. Callers that may hold null must wrap the
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: LmmArticleContent?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its property is null, and each null is handed to its adapter
    // as is. The names must match the options list for a written object to read back.
    writer.beginObject()
    writer.name("metadata")
    metadataAdapter.toJson(writer, `value`.metadata)
    writer.name("template_id")
    stringAdapter.toJson(writer, `value`.templateId)
    writer.name("template_vars")
    templateVarsAdapter.toJson(writer, `value`.templateVars)
    writer.name("templates")
    templatesAdapter.toJson(writer, `value`.templates)
    writer.name("base_url")
    stringAdapter.toJson(writer, `value`.baseUrl)
    writer.name("background_color")
    backgroundColorAdapter.toJson(writer, `value`.backgroundColor)
    writer.name("hide_vertical_scroll_indicator")
    booleanAdapter.toJson(writer, `value`.hideVerticalScrollIndicator)
    writer.name("hide_horizontal_scroll_indicator")
    booleanAdapter.toJson(writer, `value`.hideHorizontalScrollIndicator)
    writer.name("disable_pull_to_refresh")
    booleanAdapter.toJson(writer, `value`.disablePullToRefresh)
    writer.name("ready_timeout")
    readyTimeoutAdapter.toJson(writer, `value`.webviewReadyTimeout)
    writer.name("element")
    elementAdapter.toJson(writer, `value`.element)
    writer.name("analytics_data")
    templateVarsAdapter.toJson(writer, `value`.analyticsData)
    writer.name("favorites")
    favoritesAdapter.toJson(writer, `value`.favorites)
    writer.name("read_history")
    readHistoryAdapter.toJson(writer, `value`.readHistory)
    // Written from the share property under the JSON name "sharing".
    writer.name("sharing")
    sharingAdapter.toJson(writer, `value`.share)
    // Written from lmmTextToSpeechContent under the JSON name "audio".
    writer.name("audio")
    textToSpeechAdapter.toJson(writer, `value`.lmmTextToSpeechContent)
    writer.endObject()
  }
}
