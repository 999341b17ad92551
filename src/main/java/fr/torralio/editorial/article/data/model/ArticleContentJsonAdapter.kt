/*
 * Reads and writes ArticleContent as a JSON object of fifteen keys, from metadata to audio,
 * handing each value to an adapter obtained from the supplied Moshi; several adapters serve more
 * than one key. fromJson walks the object once, storing each recognised value in a local and
 * clearing that key's bit in a mask. It then builds the result through the primary constructor
 * when every key appeared. Otherwise it uses a cached reflective lookup of the default-argument
 * constructor, which substitutes declared defaults for the missing keys. toJson emits all fifteen
 * keys in the same order.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fr.torralio.common.element.ElementColor
import fr.torralio.common.webview.model.Metadata
import fr.torralio.common.webview.model.WebviewTemplate
import java.lang.reflect.Constructor

class ArticleContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleContent>() {
    /**
     * The position of each name is the index selectName returns and also the bit fromJson clears,
     * 1 shl index, so ready_timeout at index 8 owns bit 0x100. Several JSON names differ from
     * their properties: ready_timeout is webviewReadyTimeoutSec, sharing is share and audio is
     * textToSpeechContent.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "metadata",
            "template_id",
            "template_vars",
            "templates",
            "base_url",
            "background_color",
            "hide_vertical_scroll_indicator",
            "hide_horizontal_scroll_indicator",
            "ready_timeout",
            "element",
            "analytics_data",
            "favorites",
            "read_history",
            "sharing",
            "audio",
        )

    private val metadataAdapter: JsonAdapter<Metadata> =
        moshi.adapter(
            Metadata::class.java,
            emptySet(),
            "metadata",
        )

    /**
     * Reused for template_id and base_url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "templateId",
        )

    /**
     * Reused for template_vars and analytics_data.
     */
    private val mapStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "templateVars",
        )

    private val templatesAdapter: JsonAdapter<Map<String, WebviewTemplate>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, WebviewTemplate::class.java),
            emptySet(),
            "templates",
        )

    private val colorAdapter: JsonAdapter<ElementColor> =
        moshi.adapter(
            ElementColor::class.java,
            emptySet(),
            "backgroundColor",
        )

    /**
     * Boxed Boolean, matching the Boolean::class.javaObjectType parameters in the reflective
     * lookup; shared by both scroll-indicator flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "hideVerticalScrollIndicator",
        )

    /**
     * Boxed Float, matching the Float::class.javaObjectType parameter of the default-argument
     * constructor; its value comes from the ready_timeout key.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "webviewReadyTimeoutSec",
        )

    private val elementAdapter: JsonAdapter<ArticleContentElement> =
        moshi.adapter(
            ArticleContentElement::class.java,
            emptySet(),
            "element",
        )

    private val favoritesAdapter: JsonAdapter<ArticleContentFavorites> =
        moshi.adapter(
            ArticleContentFavorites::class.java,
            emptySet(),
            "favorites",
        )

    private val readHistoryAdapter: JsonAdapter<ArticleReadHistory> =
        moshi.adapter(
            ArticleReadHistory::class.java,
            emptySet(),
            "readHistory",
        )

    private val sharingAdapter: JsonAdapter<ArticleContentSharing> =
        moshi.adapter(
            ArticleContentSharing::class.java,
            emptySet(),
            "share",
        )

    private val textToSpeechAdapter: JsonAdapter<ArticleTextToSpeechContent> =
        moshi.adapter(
            ArticleTextToSpeechContent::class.java,
            emptySet(),
            "textToSpeechContent",
        )

    @Volatile
    private var constructorRef: Constructor<ArticleContent>? = null

    override fun fromJson(reader: JsonReader): ArticleContent {
        // Nullness cannot tell an absent key from one read as null, which is why presence is
        // tracked separately in mask0.
        var metadata: Metadata? = null
        var templateId: String? = null
        var templateVars: Map<String, Any>? = null
        var templates: Map<String, WebviewTemplate>? = null
        var baseUrl: String? = null
        var backgroundColor: ElementColor? = null
        var hideVerticalScrollIndicator: Boolean? = null
        var hideHorizontalScrollIndicator: Boolean? = null
        var webviewReadyTimeoutSec: Float? = null
        var element: ArticleContentElement? = null
        var analyticsData: Map<String, Any>? = null
        var favorites: ArticleContentFavorites? = null
        var readHistory: ArticleReadHistory? = null
        var sharing: ArticleContentSharing? = null
        var textToSpeech: ArticleTextToSpeechContent? = null

        // Starts as all ones. Reading a key clears its bit whatever value came back, so a key
        // present in the JSON overrides the default even when its value decodes to null. A key
        // repeated in the object clears the same bit again, and the later value replaces the
        // earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their full value so the reader stays
                    // positioned at the next name; the mask is untouched.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000001)
                }
                1 -> {
                    templateId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000002)
                }
                2 -> {
                    templateVars = mapStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000004)
                }
                3 -> {
                    templates = templatesAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000008)
                }
                4 -> {
                    baseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000010)
                }
                5 -> {
                    backgroundColor = colorAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000020)
                }
                6 -> {
                    hideVerticalScrollIndicator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000040)
                }
                7 -> {
                    hideHorizontalScrollIndicator = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000080)
                }
                8 -> {
                    webviewReadyTimeoutSec = floatAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000100)
                }
                9 -> {
                    element = elementAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000200)
                }
                10 -> {
                    // analytics_data reuses the template_vars adapter but clears its own bit,
                    // 0x400.
                    analyticsData = mapStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000400)
                }
                11 -> {
                    favorites = favoritesAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000800)
                }
                12 -> {
                    readHistory = readHistoryAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00001000)
                }
                13 -> {
                    sharing = sharingAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00002000)
                }
                14 -> {
                    textToSpeech = textToSpeechAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00004000)
                }
            }
        }
        // Consumes the closing brace, so the caller's reader continues after this object.
        reader.endObject()
        // 0xffff8000 is the all-ones start with the low fifteen bits cleared, one per key, so
        // equality means every key was present and the primary constructor receives all values
        // without defaults. Any missing key leaves its bit set and takes the else branch.
        if (mask0 == 0xffff8000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ArticleContent(
                metadata = metadata,
                templateId = templateId,
                templateVars = templateVars,
                templates = templates,
                baseUrl = baseUrl,
                backgroundColor = backgroundColor,
                hideVerticalScrollIndicator = hideVerticalScrollIndicator,
                hideHorizontalScrollIndicator = hideHorizontalScrollIndicator,
                webviewReadyTimeoutSec = webviewReadyTimeoutSec,
                element = element,
                analyticsData = analyticsData,
                favorites = favorites,
                readHistory = readHistory,
                share = sharing,
                textToSpeechContent = textToSpeech,
            )
        } else {
            // The lookup lists the fifteen property types in primary-constructor order, then the
            // Int mask and the marker class, describing Kotlin's default-argument constructor. All
            // three maps appear as the erased Map class, and any change to ArticleContent's
            // parameters must be mirrored here or getDeclaredConstructor throws
            // NoSuchMethodException. For example, JSON holding only metadata and template_id
            // leaves mask0 = 0xfffffffc, so bits 2 to 14 tell the constructor to use defaults for
            // the other thirteen properties.
            val localConstructor: Constructor<ArticleContent> =
                this.constructorRef ?: ArticleContent::class.java.getDeclaredConstructor(
                    Metadata::class.java,
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    String::class.java,
                    ElementColor::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Float::class.javaObjectType,
                    ArticleContentElement::class.java,
                    Map::class.java,
                    ArticleContentFavorites::class.java,
                    ArticleReadHistory::class.java,
                    ArticleContentSharing::class.java,
                    ArticleTextToSpeechContent::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the same order as the lookup. Values for properties whose mask bit
            // is set are ignored, and the final null fills the marker slot.
            return localConstructor.newInstance(
                metadata,
                templateId,
                templateVars,
                templates,
                baseUrl,
                backgroundColor,
                hideVerticalScrollIndicator,
                hideHorizontalScrollIndicator,
                webviewReadyTimeoutSec,
                element,
                analyticsData,
                favorites,
                readHistory,
                sharing,
                textToSpeech,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ArticleContent?,
    ) {
        // A null value throws rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its JSON name in option order, including the renamed
        // ready_timeout, sharing and audio, so what this writes can be read back by fromJson.
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("template_id")
        stringAdapter.toJson(writer, value.templateId)
        writer.name("template_vars")
        mapStringAnyAdapter.toJson(writer, value.templateVars)
        writer.name("templates")
        templatesAdapter.toJson(writer, value.templates)
        writer.name("base_url")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("background_color")
        colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("hide_vertical_scroll_indicator")
        booleanAdapter.toJson(writer, value.hideVerticalScrollIndicator)
        writer.name("hide_horizontal_scroll_indicator")
        booleanAdapter.toJson(writer, value.hideHorizontalScrollIndicator)
        writer.name("ready_timeout")
        floatAdapter.toJson(writer, value.webviewReadyTimeoutSec)
        writer.name("element")
        elementAdapter.toJson(writer, value.element)
        writer.name("analytics_data")
        mapStringAnyAdapter.toJson(writer, value.analyticsData)
        writer.name("favorites")
        favoritesAdapter.toJson(writer, value.favorites)
        writer.name("read_history")
        readHistoryAdapter.toJson(writer, value.readHistory)
        writer.name("sharing")
        sharingAdapter.toJson(writer, value.share)
        writer.name("audio")
        textToSpeechAdapter.toJson(writer, value.textToSpeechContent)
        writer.endObject()
    }

    /**
     * Describes the adapter as GeneratedJsonAdapter(ArticleContent) when printed.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ArticleContent").append(')') }
}
