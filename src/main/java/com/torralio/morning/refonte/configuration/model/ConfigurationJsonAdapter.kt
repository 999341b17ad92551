/*
 * Reads and writes the top-level Configuration object as JSON through Moshi. Each of its fourteen
 * sections is handed to a nested adapter that is built once in the constructor. fromJson walks the
 * object's keys and matches each one against options by index. It decodes the value with the
 * matching section adapter and clears that index's bit in a mask. When every key was seen it calls
 * the plain constructor; otherwise it uses Kotlin's default-arguments constructor, so missing
 * sections get their declared defaults. toJson writes all fourteen keys in a fixed order under the
 * same snake_case names. The options order, the when branches, the mask bits and the reflective
 * constructor's parameter order must stay aligned.
 */
package com.torralio.morning.refonte.configuration.model

import com.squareup.moshi.Moshi
import com.torralio.morning.refonte.configuration.model.embeddedcontents.EmbeddedContentsConfiguration
import com.torralio.morning.refonte.configuration.model.other.ApplicationConfiguration
import com.torralio.morning.capping.Capping as CappingConfiguration
import com.torralio.morning.refonte.configuration.model.other.ClientSupportConfiguration
import com.torralio.morning.refonte.configuration.model.other.CmpConfiguration
import com.torralio.morning.refonte.configuration.model.other.CustomBrowserConfiguration
import com.torralio.morning.refonte.configuration.model.other.MetadataConfiguration
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration
import com.torralio.morning.refonte.configuration.model.other.ThirdPartiesConfiguration
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration
import com.torralio.morning.refonte.configuration.model.other.WebviewsConfiguration
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import com.torralio.morning.article.model.LmmWebviewTemplate as WebviewTemplate
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.TypeUtil

/**
 * The Moshi instance must supply an adapter for every section type; all these lookups happen once,
 * at construction, and never during a parse.
 */
class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {

    /**
     * Index i in this list is what selectName returns for that key, and it also selects bit 1 shl
     * i in the mask. Any new key must come with a matching branch, bit and constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "metadata", "application", "user", "subscription", "custom_browser", "cmp",
        "capping", "client_support", "third_parties", "embedded_contents", "templates", "sharing", "webviews",
        "feature_flags"
    )
    /**
     * Each section adapter is labelled with its Kotlin property name, which Moshi uses in error
     * messages. The JSON key itself comes from options and from the names written in toJson.
     */
    private val nullableMetadataConfigurationAdapter: JsonAdapter<MetadataConfiguration?> =
        moshi.adapter(MetadataConfiguration::class.java, emptySet(), "metadata")
    private val nullableApplicationConfigurationAdapter: JsonAdapter<ApplicationConfiguration?> =
        moshi.adapter(ApplicationConfiguration::class.java, emptySet(), "application")
    private val nullableUserConfigurationAdapter: JsonAdapter<UserConfiguration?> =
        moshi.adapter(UserConfiguration::class.java, emptySet(), "user")
    private val nullableSubscriptionConfigurationAdapter: JsonAdapter<SubscriptionConfiguration?> =
        moshi.adapter(SubscriptionConfiguration::class.java, emptySet(), "subscription")
    private val nullableCustomBrowserConfigurationAdapter: JsonAdapter<CustomBrowserConfiguration?> =
        moshi.adapter(CustomBrowserConfiguration::class.java, emptySet(), "customBrowser")
    private val nullableCmpConfigurationAdapter: JsonAdapter<CmpConfiguration?> =
        moshi.adapter(CmpConfiguration::class.java, emptySet(), "cmp")
    private val nullableCappingConfigurationAdapter: JsonAdapter<CappingConfiguration?> =
        moshi.adapter(CappingConfiguration::class.java, emptySet(), "capping")
    private val nullableClientSupportConfigurationAdapter: JsonAdapter<ClientSupportConfiguration?> =
        moshi.adapter(ClientSupportConfiguration::class.java, emptySet(), "clientSupport")
    private val nullableThirdPartiesConfigurationAdapter: JsonAdapter<ThirdPartiesConfiguration?> =
        moshi.adapter(ThirdPartiesConfiguration::class.java, emptySet(), "thirdParties")
    private val nullableEmbeddedContentsConfigurationAdapter:
            JsonAdapter<EmbeddedContentsConfiguration?> =
        moshi.adapter(EmbeddedContentsConfiguration::class.java, emptySet(), "embeddedContents")
    /**
     * Map and List fields need parameterized types so that Moshi decodes their elements as
     * WebviewTemplate and FeatureFlag objects.
     */
    private val nullableMapOfStringWebviewTemplateAdapter: JsonAdapter<Map<String, WebviewTemplate>?> =
        moshi.adapter(TypeUtil.newParameterizedType(Map::class.java, String::class.java, WebviewTemplate::class.java), emptySet(), "templates")
    private val nullableSharingConfigurationAdapter: JsonAdapter<SharingConfiguration?> =
        moshi.adapter(SharingConfiguration::class.java, emptySet(), "sharing")
    private val nullableWebviewsConfigurationAdapter: JsonAdapter<WebviewsConfiguration?> =
        moshi.adapter(WebviewsConfiguration::class.java, emptySet(), "webviews")
    private val nullableListOfFeatureFlagAtMostOnceAdapter: JsonAdapter<List<FeatureFlag>?> =
        moshi.adapter(TypeUtil.newParameterizedType(List::class.java, FeatureFlag::class.java), emptySet(), "featureFlags")

    @Volatile
    private var constructorRef: Constructor<Configuration>? = null

    override fun fromJson(reader: JsonReader): Configuration? {
        reader.beginObject()
        // Locals start null. For an absent key that null is still passed on, but its mask bit
        // stays set, so the constructor uses the property's default instead.
        var metadata: MetadataConfiguration? = null
        var application: ApplicationConfiguration? = null
        var user: UserConfiguration? = null
        var subscription: SubscriptionConfiguration? = null
        var customBrowser: CustomBrowserConfiguration? = null
        var cmp: CmpConfiguration? = null
        var capping: CappingConfiguration? = null
        var clientSupport: ClientSupportConfiguration? = null
        var thirdParties: ThirdPartiesConfiguration? = null
        var embeddedContents: EmbeddedContentsConfiguration? = null
        var templates: Map<String, WebviewTemplate>? = null
        var sharing: SharingConfiguration? = null
        var webviews: WebviewsConfiguration? = null
        var featureFlags: List<FeatureFlag>? = null


        // -1 has all 32 bits set, and a bit still set at the end marks a parameter the constructor
        // should default. Example: with only metadata and cmp present, bits 0 and 5 are cleared,
        // leaving the other twelve of the low 14 bits set.
        var mask: Int = -1
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // fields do not stop the parse.
            when (index) {
                - 1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present clears its bit even when its value is a JSON null, so
                    // whatever the adapter returns is kept in place of the default. A repeated key
                    // overwrites the earlier value.
                    metadata = (this.nullableMetadataConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    application = (this.nullableApplicationConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0002.inv()
                }

                2 -> {
                    user = (this.nullableUserConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0004.inv()
                }

                3 -> {
                    subscription = (this.nullableSubscriptionConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0008.inv()
                }

                4 -> {
                    customBrowser = (this.nullableCustomBrowserConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0010.inv()
                }

                5 -> {
                    cmp = (this.nullableCmpConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0020.inv()
                }

                6 -> {
                    capping = (this.nullableCappingConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0040.inv()
                }

                7 -> {
                    clientSupport = (this.nullableClientSupportConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0080.inv()
                }

                8 -> {
                    thirdParties = (this.nullableThirdPartiesConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0100.inv()
                }

                9 -> {
                    embeddedContents = (this.nullableEmbeddedContentsConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0200.inv()
                }

                10 -> {
                    templates = (this.nullableMapOfStringWebviewTemplateAdapter.fromJson(reader))
                    mask = mask and 0x0000_0400.inv()
                }

                11 -> {
                    sharing = (this.nullableSharingConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_0800.inv()
                }

                12 -> {
                    webviews = (this.nullableWebviewsConfigurationAdapter.fromJson(reader))
                    mask = mask and 0x0000_1000.inv()
                }

                13 -> {
                    featureFlags = (this.nullableListOfFeatureFlagAtMostOnceAdapter.fromJson(reader))
                    mask = mask and 0x0000_2000.inv()
                }
            }
        }
        reader.endObject()
        // ~0x3FFF has only its low 14 bits clear, so equality means all fourteen keys were read
        // and the plain constructor can be called without reflection.
        if (mask == 0x0000_3FFF.inv()) {
            return Configuration(
                metadata,
                application,
                user,
                subscription,
                customBrowser,
                cmp,
                capping,
                clientSupport,
                thirdParties,
                embeddedContents,
                templates,
                sharing,
                webviews,
                featureFlags
            )
        } else {
            // Looks up Kotlin's synthetic constructor, which takes the fourteen values, an Int
            // mask and a marker parameter. Map and List are given as raw classes because generic
            // types are erased at runtime.
            val localConstructor: Constructor<Configuration> = this.constructorRef ?: Configuration::class.java.getDeclaredConstructor(MetadataConfiguration::class.java, ApplicationConfiguration::class.java, UserConfiguration::class.java, SubscriptionConfiguration::class.java, CustomBrowserConfiguration::class.java, CmpConfiguration::class.java, CappingConfiguration::class.java, ClientSupportConfiguration::class.java, ThirdPartiesConfiguration::class.java, EmbeddedContentsConfiguration::class.java, Map::class.java, SharingConfiguration::class.java, WebviewsConfiguration::class.java, List::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells that constructor which of the low 14 parameters to replace with their
            // defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(metadata, application, user, subscription, customBrowser, cmp, capping, clientSupport, thirdParties, embeddedContents, templates, sharing, webviews, featureFlags, mask, null)
        }
    }

    /**
     * Keys are written in the same order as options. A null section is passed to its adapter as it
     * is.
     */
    override fun toJson(writer: JsonWriter, value_: Configuration?) {
        if (value_ == null) {
            // A null root is rejected here, and callers that want null output must wrap the
            // adapter with nullSafe(). The return ends the method if this call comes back.
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("metadata")
        this.nullableMetadataConfigurationAdapter.toJson(writer, value_.metadata)
        writer.name("application")
        this.nullableApplicationConfigurationAdapter.toJson(writer, value_.application)
        writer.name("user")
        this.nullableUserConfigurationAdapter.toJson(writer, value_.user)
        writer.name("subscription")
        this.nullableSubscriptionConfigurationAdapter.toJson(writer, value_.subscription)
        // Keys are written in snake_case to match the names fromJson reads, so the output parses
        // back through this adapter.
        writer.name("custom_browser")
        this.nullableCustomBrowserConfigurationAdapter.toJson(writer, value_.customBrowser)
        writer.name("cmp")
        this.nullableCmpConfigurationAdapter.toJson(writer, value_.cmp)
        writer.name("capping")
        this.nullableCappingConfigurationAdapter.toJson(writer, value_.capping)
        writer.name("client_support")
        this.nullableClientSupportConfigurationAdapter.toJson(writer, value_.clientSupport)
        writer.name("third_parties")
        this.nullableThirdPartiesConfigurationAdapter.toJson(writer, value_.thirdParties)
        writer.name("embedded_contents")
        this.nullableEmbeddedContentsConfigurationAdapter.toJson(writer, value_.embeddedContents)
        writer.name("templates")
        this.nullableMapOfStringWebviewTemplateAdapter.toJson(writer, value_.templates)
        writer.name("sharing")
        this.nullableSharingConfigurationAdapter.toJson(writer, value_.sharing)
        writer.name("webviews")
        this.nullableWebviewsConfigurationAdapter.toJson(writer, value_.webviews)
        writer.name("feature_flags")
        this.nullableListOfFeatureFlagAtMostOnceAdapter.toJson(writer, value_.featureFlags)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 equals the length of the text passed in.
        return MarginUtils.buildString(35, "GeneratedJsonAdapter(Configuration)")
    }
}
