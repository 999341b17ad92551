/*
 * Converts Article to and from JSON with Moshi, walking the object's names and delegating each
 * value to a type-specific adapter created once in the constructor. fromJson tracks which
 * properties appeared by clearing bits in an int mask. When every property with a default was
 * present, it calls the normal constructor. Otherwise it calls, through reflection, Kotlin's
 * synthetic defaults constructor, which gives each property whose bit is still set its declared
 * default. toJson writes the same twenty names in the same order. Names outside the options list,
 * such as html, are skipped when reading and never written.
 */
package com.torralio.morning.article.model

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.torralio.morning.configuration.model.Brand
import java.lang.reflect.Constructor
import java.util.Date
import unnamed.AdapterUtils
import unnamed.CardType
import unnamed.ErrorLogger
import unnamed.HeaderIconType
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.TypeUtil

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {

    @Volatile
    private var constructorRef: Constructor<Article>? = null

    /**
     * The position of each name here is the index that selectName returns in fromJson, so the when
     * branches and the mask bits depend on this order.
     */
    private val options: Options = Options.of("id", "front_id", "keyword", "title", "chapo", "share_url", "image_path", "secondary_image_path", "image_event", "image_credits", "restricted", "card_type", "author", "header_icon_type", "cms_id", "brand", "first_published", "time_indicators", "element", "isOpening")

    /**
     * This primitive Int adapter serves the non-null id; a JSON null for id is turned into an
     * exception in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * A single String adapter is shared by all nine string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "frontId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRestricted")

    private val cardTypeAdapter: JsonAdapter<CardType> = moshi.adapter(CardType::class.java, emptySet(), "cardType")

    private val authorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java, emptySet(), "author")

    private val headerIconTypeAdapter: JsonAdapter<HeaderIconType?> = moshi.adapter(HeaderIconType::class.java, emptySet(), "headerIconType")

    /**
     * This adapter uses the boxed Int type so that cms_id may be null, unlike id.
     */
    private val cmsIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "cmsId")

    private val brandAdapter: JsonAdapter<Brand?> = moshi.adapter(Brand::class.java, emptySet(), "brand")

    private val firstPublishedAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "firstPublished")

    /**
     * The adapter is built for the parameterized type List<TimeIndicator>, so each element is
     * decoded as a TimeIndicator.
     */
    private val timeIndicatorsAdapter: JsonAdapter<List<TimeIndicator>?> = moshi.adapter(TypeUtil.newParameterizedType(List::class.java, TimeIndicator::class.java), emptySet(), "timeIndicators")

    private val elementAdapter: JsonAdapter<LmmArticleContent?> = moshi.adapter(LmmArticleContent::class.java, emptySet(), "element")

    /**
     * Every local starts at the same value as the constructor default of its property, so a value
     * passed with its mask bit still set is simply ignored by the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): Article {
        var id: Int = 0
        var frontId: String? = null
        var keyword: String? = null
        var title: String? = null
        var description: String? = null
        var shareUrl: String? = null
        var imagePath: String? = null
        var secondaryImagePath: String? = null
        var imageEventPath: String? = null
        var imageCreditsPath: String? = null
        var isRestricted: Boolean = false
        var cardType: CardType? = null
        var author: Author? = null
        var headerIconType: HeaderIconType? = null
        var cmsId: Int? = null
        var brand: Brand? = null
        var firstPublished: Date? = null
        var timeIndicators: List<TimeIndicator>? = null
        var element: LmmArticleContent? = null
        var isOpening: Boolean = false
        // A cleared bit marks a property read from JSON; set bits take the constructor's default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An index from 0 to 19 selects a known name; -1 means the name is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-nullable property fails right away, naming both the
                    // Kotlin property and the JSON key; if a key appears twice, the later value
                    // wins.
                    id = intAdapter.fromJson(reader) ?:
                         throw AdapterUtils.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    frontId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    keyword = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    imagePath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    secondaryImagePath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    imageEventPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    imageCreditsPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isRestricted = booleanAdapter.fromJson(reader) ?:
                                   throw AdapterUtils.unexpectedNull("isRestricted", "restricted", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                // cardType has no default, so it clears no mask bit (0x800); when it is absent it
                // stays null and the build step throws missingProperty.
                11 -> cardType =
                      cardTypeAdapter.fromJson(reader) ?:
                      throw AdapterUtils.unexpectedNull("cardType", "card_type", reader)
                12 -> {
                    author = authorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    headerIconType = headerIconTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    cmsId = cmsIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    brand = brandAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    firstPublished = firstPublishedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    timeIndicators = timeIndicatorsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    element = elementAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    isOpening = booleanAdapter.fromJson(reader) ?:
                                throw AdapterUtils.unexpectedNull("isOpening", "isOpening", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                -1 -> {
                    // Unknown names, html included, are skipped together with their whole value,
                    // even a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the 19 defaulted properties clears its own bit among bits 0 to 19, except bit
        // 11, which is cardType; when all 19 are present, mask0 is 0xfff00800. For a JSON with
        // only id and card_type, mask0 is 0xfffffffe, so reading goes down the reflective path.
        if (mask0 == 0xfff00800.toInt()) {
            // All defaulted properties were read, so the ordinary constructor suffices and no
            // reflection is needed.
            return Article(
                    id = id,
                    frontId = frontId,
                    keyword = keyword,
                    title = title,
                    description = description,
                    shareUrl = shareUrl,
                    imagePath = imagePath,
                    secondaryImagePath = secondaryImagePath,
                    imageEventPath = imageEventPath,
                    imageCreditsPath = imageCreditsPath,
                    isRestricted = isRestricted,
                    cardType = cardType ?: throw AdapterUtils.missingProperty("cardType", "card_type", reader),
                    author = author,
                    headerIconType = headerIconType,
                    cmsId = cmsId,
                    brand = brand,
                    firstPublished = firstPublished,
                    timeIndicators = timeIndicators,
                    element = element,
                    isOpening = isOpening
            )
        }
        // Some properties were absent: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<Article> = this.constructorRef ?: Article::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                CardType::class.java,
                Author::class.java,
                HeaderIconType::class.java,
                Int::class.javaObjectType,
                Brand::class.java,
                Date::class.java,
                List::class.java,
                LmmArticleContent::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                AdapterUtils.constructorMarkerClass
        ).also { this.constructorRef = it }
        // The arguments are the 21 constructor properties in declaration order, then the mask,
        // then a null constructor marker. isRead is passed as false and keeps bit 20 set, so it
        // always takes its declared default.
        return localConstructor.newInstance(
                id,
                frontId,
                keyword,
                title,
                description,
                shareUrl,
                imagePath,
                secondaryImagePath,
                imageEventPath,
                imageCreditsPath,
                isRestricted,
                cardType ?: throw AdapterUtils.missingProperty("cardType", "card_type", reader),
                author,
                headerIconType,
                cmsId,
                brand,
                firstPublished,
                timeIndicators,
                element,
                isOpening,
                false,
                mask0,
                null
        )
    }

    /**
     * Writes every constructor property except isRead, in the same order as options; html and
     * amplitudeProperties are not written.
     */
    override fun toJson(writer: JsonWriter, value: Article?) {
        if (value == null) {
            // The later value.id reads compile only because fail does not return normally.
            ErrorLogger.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("front_id")
        stringAdapter.toJson(writer, value.frontId)
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("chapo")
        stringAdapter.toJson(writer, value.description)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.name("image_path")
        stringAdapter.toJson(writer, value.imagePath)
        writer.name("secondary_image_path")
        stringAdapter.toJson(writer, value.secondaryImagePath)
        writer.name("image_event")
        stringAdapter.toJson(writer, value.imageEventPath)
        writer.name("image_credits")
        stringAdapter.toJson(writer, value.imageCreditsPath)
        writer.name("restricted")
        // Writes the restricted value, then the next property name
        MarginUtils.writeBoolean(value.isRestricted, booleanAdapter, writer, "card_type")
        // The name "card_type" was already written by the call above, so only its value follows
        // here.
        cardTypeAdapter.toJson(writer, value.cardType)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("header_icon_type")
        headerIconTypeAdapter.toJson(writer, value.headerIconType)
        writer.name("cms_id")
        cmsIdAdapter.toJson(writer, value.cmsId)
        writer.name("brand")
        brandAdapter.toJson(writer, value.brand)
        writer.name("first_published")
        firstPublishedAdapter.toJson(writer, value.firstPublished)
        writer.name("time_indicators")
        timeIndicatorsAdapter.toJson(writer, value.timeIndicators)
        writer.name("element")
        elementAdapter.toJson(writer, value.element)
        // isOpening has no @Json name, so it is written under its Kotlin property name, matching
        // the name fromJson accepts.
        writer.name("isOpening")
        booleanAdapter.toJson(writer, value.isOpening)
        writer.endObject()
    }

    /**
     * Returns the adapter's label built by MarginUtils.describe, which shows up when the adapter
     * is printed.
     */
    override fun toString(): String = MarginUtils.describe(29, "GeneratedJsonAdapter(Article)")
}
