/*
 * Reads and writes a SubscriptionConfiguration as a JSON object with ten snake_case keys, handing
 * each value to a child adapter taken from the Moshi instance at construction. fromJson walks the
 * object once. It keeps each recognised value in a local and clears one counter bit for each key
 * seen. When the object ends, the counter decides between the plain constructor and a reflective
 * constructor that applies defaults, which is cached in constructorRef. toJson writes the same ten
 * keys in the same order, so the key order in options, the when branch indices and the bit
 * positions must stay in step.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader.Options
import com.torralio.morning.refonte.configuration.model.subscription.ReceiptCheckConfiguration
import com.torralio.morning.refonte.configuration.model.subscription.UrlsSubscriptionConfiguration
import java.lang.reflect.Constructor
import unnamed.EmptySet
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.ThrowHelper
import unnamed.Types
import unnamed.Util

internal class SubscriptionConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionConfiguration>() {

    /**
     * The index of each name here is what selectName returns, so it fixes both the when branch and
     * the counter bit for that key: urls is 0 and bit 0, deeplinks is 9 and bit 9. Three keys
     * differ from their property names: kiosk_header, selection_card and user_selection_footer
     * feed kiosk, selection and userSelection.
     */
    private val options: Options = Options.of(
        "urls",
        "receipt_check",
        "products_ids",
        "offer_change_product_codes",
        "backward_compatible_tags",
        "teaser_message",
        "kiosk_header",
        "selection_card",
        "user_selection_footer",
        "deeplinks",
    )

    private val urlsSubscriptionConfigurationAdapter: JsonAdapter<UrlsSubscriptionConfiguration> =
        moshi.adapter(UrlsSubscriptionConfiguration::class.java, EmptySet.INSTANCE, "urls")

    private val receiptCheckConfigurationAdapter: JsonAdapter<ReceiptCheckConfiguration> =
        moshi.adapter(ReceiptCheckConfiguration::class.java, EmptySet.INSTANCE, "receiptCheck")

    /**
     * Shared by products_ids and offer_change_product_codes, since both are read and written as
     * collections of strings.
     */
    private val collectionOfStringAdapter: JsonAdapter<Collection<String>> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, String::class.java), EmptySet.INSTANCE, "productsIds")

    private val backwardCompatibleTagsAdapter: JsonAdapter<BackwardCompatibleTags> =
        moshi.adapter(BackwardCompatibleTags::class.java, EmptySet.INSTANCE, "backwardCompatibleTags")

    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptySet.INSTANCE, "teaserMessage")

    private val subscriptionKioskAdapter: JsonAdapter<SubscriptionKiosk> =
        moshi.adapter(SubscriptionKiosk::class.java, EmptySet.INSTANCE, "kiosk")

    private val subscriptionSelectionAdapter: JsonAdapter<SubscriptionSelection?> =
        moshi.adapter<SubscriptionSelection?>(SubscriptionSelection::class.java, EmptySet.INSTANCE, "selection")

    private val footerSubscriptionDataAdapter: JsonAdapter<FooterSubscriptionData> =
        moshi.adapter(FooterSubscriptionData::class.java, EmptySet.INSTANCE, "userSelection")

    private val deeplinksConfigurationAdapter: JsonAdapter<DeeplinksConfiguration> =
        moshi.adapter(DeeplinksConfiguration::class.java, EmptySet.INSTANCE, "deeplinks")

    @Volatile
    private var constructorRef: Constructor<SubscriptionConfiguration>? = null

    override fun fromJson(
        reader: JsonReader,
    ): SubscriptionConfiguration {
        // Every field starts null, so an absent key reaches the constructor as null together with
        // a bit still set in counter.
        var nullableUrlsValue: UrlsSubscriptionConfiguration? = null
        var nullableReceiptCheckValue: ReceiptCheckConfiguration? = null
        var nullableCollectionValue: Collection<String>? = null
        var nullableOfferChangeProductCodesValue: Collection<String>? = null
        var nullableBackwardCompatibleTagsValue: BackwardCompatibleTags? = null
        var nullableTeaserMessageValue: String? = null
        var nullableSubscriptionKioskValue: SubscriptionKiosk? = null
        var nullableSubscriptionSelectionValue: SubscriptionSelection? = null
        var nullableFooterSubscriptionDataValue: FooterSubscriptionData? = null
        var nullableDeeplinksConfigurationValue: DeeplinksConfiguration? = null
        // All 32 bits start set, and bit i is cleared when the key at index i of options is read.
        // Because clearing uses AND, a repeated key leaves the counter unchanged while its later
        // value overwrites the earlier one.
        var counter = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 when the name is not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    nullableUrlsValue =
                        urlsSubscriptionConfigurationAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear; each branch below uses the mask with its
                    // own index bit clear. A key holding JSON null still clears its bit, so null
                    // is passed instead of the declared default.
                    counter = counter and 0xfffffffe.toInt()
                }

                1 -> {
                    nullableReceiptCheckValue =
                        receiptCheckConfigurationAdapter.fromJson(reader)
                    counter = counter and 0xfffffffd.toInt()
                }

                2 -> {
                    nullableCollectionValue =
                        collectionOfStringAdapter.fromJson(reader)
                    counter = counter and 0xfffffffb.toInt()
                }

                3 -> {
                    nullableOfferChangeProductCodesValue = collectionOfStringAdapter.fromJson(reader)
                    counter = counter and 0xfffffff7.toInt()
                }

                4 -> {
                    nullableBackwardCompatibleTagsValue =
                        backwardCompatibleTagsAdapter.fromJson(reader)
                    counter = counter and 0xffffffef.toInt()
                }

                5 -> {
                    nullableTeaserMessageValue = stringNullableAdapter.fromJson(reader)
                    counter = counter and 0xffffffdf.toInt()
                }

                6 -> {
                    nullableSubscriptionKioskValue = subscriptionKioskAdapter.fromJson(reader)
                    counter = counter and 0xffffffbf.toInt()
                }

                7 -> {
                    nullableSubscriptionSelectionValue =
                        subscriptionSelectionAdapter.fromJson(reader)
                    counter = counter and 0xffffff7f.toInt()
                }

                8 -> {
                    nullableFooterSubscriptionDataValue =
                        footerSubscriptionDataAdapter.fromJson(reader)
                    counter = counter and 0xfffffeff.toInt()
                }

                9 -> {
                    nullableDeeplinksConfigurationValue = deeplinksConfigurationAdapter.fromJson(reader)
                    counter = counter and 0xfffffdff.toInt()
                }

                -1 -> {
                    // After selectName returns -1 the name is still unread, so it must be skipped
                    // before its value; unknown keys are dropped this way without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with exactly bits 0 to 9 cleared, which happens only when all ten keys
        // appeared. Example: a body with only urls and deeplinks gives -1 & ~1 & ~512 = -514, so
        // the else branch runs.
        if (counter == -1024) {
            return SubscriptionConfiguration(
                nullableUrlsValue,
                nullableReceiptCheckValue,
                nullableCollectionValue,
                nullableOfferChangeProductCodesValue,
                nullableBackwardCompatibleTagsValue,
                nullableTeaserMessageValue,
                nullableSubscriptionKioskValue,
                nullableSubscriptionSelectionValue,
                nullableFooterSubscriptionDataValue,
                nullableDeeplinksConfigurationValue,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            val localConstructor = constructorRef ?: run {
                // Takes the ten property types in declaration order, then the int mask and marker
                // type of Kotlin's default-argument constructor; this list must change whenever a
                // property is added, removed or retyped.
                SubscriptionConfiguration::class.java.getDeclaredConstructor(
                    UrlsSubscriptionConfiguration::class.java,
                    ReceiptCheckConfiguration::class.java,
                    Collection::class.java,
                    Collection::class.java,
                    BackwardCompatibleTags::class.java,
                    String::class.java,
                    SubscriptionKiosk::class.java,
                    SubscriptionSelection::class.java,
                    FooterSubscriptionData::class.java,
                    DeeplinksConfiguration::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            }
            constructorRef = localConstructor

            // The counter is passed as that mask: each bit still set, such as bits 1 to 8 in the
            // -514 example, makes the matching parameter take its declared default, and the final
            // null fills the marker argument.
            return localConstructor.newInstance(
                nullableUrlsValue,
                nullableReceiptCheckValue,
                nullableCollectionValue,
                nullableOfferChangeProductCodesValue,
                nullableBackwardCompatibleTagsValue,
                nullableTeaserMessageValue,
                nullableSubscriptionKioskValue,
                nullableSubscriptionSelectionValue,
                nullableFooterSubscriptionDataValue,
                nullableDeeplinksConfigurationValue,
                counter,
                null,
            )

        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SubscriptionConfiguration?,
    ) {
        // A null value throws instead of being written as JSON null; as the message says, callers
        // that need null output must use a nullSafe wrapper.
        if (value == null) {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All ten keys are written on every call, in the same order as options, and each
            // property value goes to its adapter as it is, null included.
            writer.beginObject()
            writer.name("urls")
            urlsSubscriptionConfigurationAdapter.toJson(writer, value.urls)
            writer.name("receipt_check")
            receiptCheckConfigurationAdapter.toJson(writer, value.receiptCheck)
            writer.name("products_ids")
            collectionOfStringAdapter.toJson(writer, value.productsIds)
            writer.name("offer_change_product_codes")
            collectionOfStringAdapter.toJson(writer, value.offerChangeProductCodes)
            writer.name("backward_compatible_tags")
            backwardCompatibleTagsAdapter.toJson(writer, value.backwardCompatibleTags)
            writer.name("teaser_message")
            stringNullableAdapter.toJson(writer, value.teaserMessage)
            writer.name("kiosk_header")
            subscriptionKioskAdapter.toJson(writer, value.kiosk)
            writer.name("selection_card")
            subscriptionSelectionAdapter.toJson(writer, value.selection)
            writer.name("user_selection_footer")
            footerSubscriptionDataAdapter.toJson(writer, value.userSelection)
            writer.name("deeplinks")
            deeplinksConfigurationAdapter.toJson(writer, value.deeplinks)
            writer.endObject()
        }
    }

    /**
     * 47 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 25 for
     * SubscriptionConfiguration and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("SubscriptionConfiguration")
            append(')')
        }
}
