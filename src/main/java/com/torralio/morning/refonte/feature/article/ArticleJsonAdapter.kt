/*
 * Converts Article objects to and from JSON for Moshi. fromJson reads the whole object into a map,
 * takes plain fields by safe cast and passes nested values (card type, author, brand, tracking
 * data, publish date, time indicators, phone and tablet content) to adapters fetched from the
 * injected Moshi instance. toJson writes the same keys back in a fixed order and emits a JSON null
 * for any missing value. Neither method lets an exception escape: reading logs and returns null,
 * writing logs and returns. The key names, which mix camelCase and snake_case, have to stay
 * identical in both methods for a round trip to work.
 */
package com.torralio.morning.refonte.feature.article

import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.Author
import com.torralio.morning.article.model.BatchAnalyticsEvent
import com.torralio.morning.article.model.LmmArticleContent
import com.torralio.morning.article.model.TimeIndicator
import com.torralio.morning.configuration.model.Amplitude
import com.torralio.morning.configuration.model.Brand
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.CardType
import unnamed.FromJson
import unnamed.HeaderIconType
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Logger
import unnamed.MapReader
import unnamed.Moshi
import unnamed.PrimitiveFactory
import unnamed.ToJson
import unnamed.Types

/**
 * Nested types are not parsed here; each call looks up their adapters from moshi, so their wire
 * format depends on the adapters registered in that instance.
 */
class ArticleJsonAdapter(private val moshi: Moshi) : JsonAdapter<Article>() {

    companion object {
        val defaultAdapterKey = PrimitiveFactory(1)
    }

    /**
     * Returns null in three cases: the top-level value is not a JSON object, the card type is
     * missing or null, or any exception is thrown while decoding.
     */
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Article? {
        return try {
            // readJsonValue consumes the entire value, so the reader is past it even when null is
            // returned. The safe cast turns an array or primitive into null instead of throwing.
            val jsonValue = jsonReader.readJsonValue() as? Map<*, *>

            if (jsonValue != null) {

                val id = MapReader.readInt("id", jsonValue)
                // Safe casts make a value of the wrong type read as null rather than fail, so
                // "title": 5 yields a null title and the article is still built.
                val frontId = jsonValue["frontId"] as? String
                val keyword = jsonValue["keyword"] as? String
                val title = jsonValue["title"] as? String
                val chapo = jsonValue["chapo"] as? String
                val html = jsonValue["html"] as? String
                val shareUrl = jsonValue["shareUrl"] as? String
                val imagePath = jsonValue["image_path"] as? String
                val secondaryImagePath = jsonValue["secondary_image_path"] as? String
                val imageEvent = jsonValue["imageEvent"] as? String
                val imageCredits = jsonValue["imageCredits"] as? String
                // A missing or non-boolean "restricted" value defaults to false, so this field is
                // never null.
                val isRestricted = jsonValue["restricted"] as? Boolean ?: false
                // fromJsonValue runs the raw map, list or primitive back through the typed
                // adapter, and nullSafe maps a JSON null or absent key to null.
                val cardType = moshi.adapter(CardType::class.java).nullSafe()?.fromJsonValue(
                    jsonValue["card_type"]
                )
                val author = moshi.adapter(Author::class.java).nullSafe()
                    ?.fromJsonValue(jsonValue["author"])
                val headerIconType =
                    moshi.adapter(HeaderIconType::class.java).nullSafe()?.fromJsonValue(
                        jsonValue["header_icon_type"]
                    )
                // Numbers from readJsonValue are not guaranteed to be Int, so they are read as
                // Number and truncated; 12.7 becomes 12.
                val cmsId = (jsonValue["cmsId"] as? Number)?.toInt()
                val brand = moshi.adapter(Brand::class.java).nullSafe()
                    ?.fromJsonValue(jsonValue["brand"])
                val amplitudeProperties =
                    moshi.adapter(Amplitude::class.java).nullSafe()?.fromJsonValue(
                        jsonValue["amplitude"]
                    )
                val batch = moshi.adapter(BatchAnalyticsEvent::class.java).nullSafe()
                    ?.fromJsonValue(jsonValue["batch"])
                // Decoding depends on a Date adapter being available in moshi; an exception from
                // the lookup or from decoding reaches the catch below and discards the whole
                // article.
                val firstPublished = moshi.adapter(Date::class.java).nullSafe()?.fromJsonValue(
                    jsonValue["firstPublished"]
                )
                // The parameterized type lets Moshi choose a list adapter whose elements are
                // decoded as TimeIndicator.
                val timeIndicators = moshi.adapter<List<TimeIndicator>>(
                    Types.newParameterizedType(
                        List::class.java,
                        TimeIndicator::class.java
                    )
                ).nullSafe().fromJsonValue(jsonValue["time_indicators"])
                // The same content type is read from separate keys for phone and tablet layouts,
                // and either may be absent.
                val articleContentPhone =
                    moshi.adapter(LmmArticleContent::class.java).nullSafe()?.fromJsonValue(
                        jsonValue["article_android_phone"]
                    )
                val articleContentTablet =
                    moshi.adapter(LmmArticleContent::class.java).nullSafe()?.fromJsonValue(
                        jsonValue["article_android_tablet"]
                    )
                // An article without a card type is discarded
                cardType?.let {
                    // Arguments are positional, so this order must match the Article constructor
                    // exactly.
                    Article(
                        id,
                        frontId,
                        keyword,
                        title,
                        chapo,
                        html,
                        shareUrl,
                        imagePath,
                        secondaryImagePath,
                        imageEvent,
                        imageCredits,
                        isRestricted,
                        cardType,
                        author,
                        headerIconType,
                        cmsId,
                        brand,
                        amplitudeProperties,
                        batch,
                        firstPublished,
                        timeIndicators,
                        articleContentPhone,
                        articleContentTablet
                    )
                }
            } else {
                // Reached when the top-level JSON value is not an object.
                null
            }
        } catch (exception: Exception) {
            // Only a fixed message is logged; the exception itself is not passed on.
            Logger.e("Error parsing Article")
            null

        }
    }

    /**
     * Every key is written even when article is null, so a null article produces an object with
     * all values null rather than a bare JSON null.
     */
    @ToJson
    override fun toJson(jsonWriter: JsonWriter, article: Article?) {
        try {
            jsonWriter.beginObject()
            jsonWriter.name("id")
            // Integer fields are widened to Long to use the numeric value overload of the writer.
            article?.id?.let { jsonWriter.value(it.toLong()) } ?: jsonWriter.nullValue()
            jsonWriter.name("frontId")
            article?.frontId?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("keyword")
            article?.keyword?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("title")
            article?.title?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("chapo")
            // The "chapo" key is filled from the description property, matching the key that
            // fromJson reads into the constructor's chapo position.
            article?.description?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("html")
            article?.html?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("shareUrl")
            article?.shareUrl?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("image_path")
            article?.imagePath?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("secondary_image_path")
            article?.secondaryImagePath?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("imageEvent")
            // The imageEvent and imageCredits keys come from the imageEventPath and
            // imageCreditsPath properties.
            article?.imageEventPath?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("imageCredits")
            article?.imageCreditsPath?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("restricted")
            article?.isRestricted?.let { jsonWriter.value(it) } ?: jsonWriter.nullValue()
            jsonWriter.name("card_type")
            // A null card type is written as null; reading that JSON back returns null for the
            // whole article.
            article?.cardType?.let {
                moshi.adapter(CardType::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("author")
            article?.author?.let {
                moshi.adapter(Author::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("header_icon_type")
            article?.headerIconType?.let {
                moshi.adapter(HeaderIconType::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("cmsId")
            article?.cmsId?.let { jsonWriter.value(it.toLong()) } ?: jsonWriter.nullValue()
            jsonWriter.name("brand")
            article?.brand?.let {
                moshi.adapter(Brand::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("amplitude")
            article?.amplitudeProperties?.let {
                moshi.adapter(Amplitude::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("batch")
            article?.batch?.let {
                moshi.adapter(BatchAnalyticsEvent::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()

            jsonWriter.name("firstPublished")
            article?.firstPublished?.let {
                val firstPublished = try {
                    // The pattern writes minutes without seconds and a colon-separated offset such
                    // as +01:00, using the default locale and the JVM's default time zone.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mmZZZZZ", Locale.getDefault()).format(it)
                } catch (exception: ParseException) {
                    null
                }
                if (firstPublished == null) {
                    jsonWriter.nullValue()
                } else {
                    jsonWriter.value(firstPublished)
                }
            } ?: jsonWriter.nullValue()
            jsonWriter.name("time_indicators")
            article?.timeIndicators?.let {
                // Uses the same List<TimeIndicator> type as the read path so both directions go
                // through the same list adapter.
                moshi.adapter<List<TimeIndicator>>(
                    Types.newParameterizedType(List::class.java, TimeIndicator::class.java)
                ).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("article_android_phone")
            article?.articleContentPhone?.let {
                moshi.adapter(LmmArticleContent::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.name("article_android_tablet")
            article?.articleContentTablet?.let {
                moshi.adapter(LmmArticleContent::class.java).nullSafe().toJson(jsonWriter, it)
            } ?: jsonWriter.nullValue()
            jsonWriter.endObject()
        } catch (exception: Exception) {
            // The exception is logged and not rethrown, so the caller gets no error signal when
            // writing fails.
            Logger.logException(exception)
        }
    }
}
