package com.torralio.morning.refonte.configuration.model

import com.torralio.morning.article.model.LmmWebviewTemplate as WebviewTemplate
import com.torralio.morning.capping.Capping as CappingConfiguration
import com.torralio.morning.refonte.configuration.model.embeddedcontents.EmbeddedContentsConfiguration
import com.torralio.morning.refonte.configuration.model.other.ApplicationConfiguration
import com.torralio.morning.refonte.configuration.model.other.ClientSupportConfiguration
import com.torralio.morning.refonte.configuration.model.other.CmpConfiguration
import com.torralio.morning.refonte.configuration.model.other.CustomBrowserConfiguration
import com.torralio.morning.refonte.configuration.model.other.MetadataConfiguration
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration
import com.torralio.morning.refonte.configuration.model.other.ThirdPartiesConfiguration
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration
import com.torralio.morning.refonte.configuration.model.other.WebviewsConfiguration
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration
import com.squareup.moshi.JsonClass

/**
 * The app's remote configuration, as read by ConfigurationJsonAdapter. Every section may be
 * absent and is then null. Fields are read from Java as fields.
 */
@JsonClass(generateAdapter = true)
data class Configuration(
    @JvmField val metadata: MetadataConfiguration? = null,
    @JvmField val application: ApplicationConfiguration? = null,
    @JvmField val user: UserConfiguration? = null,
    @JvmField val subscription: SubscriptionConfiguration? = null,
    @JvmField val customBrowser: CustomBrowserConfiguration? = null,
    @JvmField val cmp: CmpConfiguration? = null,
    @JvmField val capping: CappingConfiguration? = null,
    @JvmField val clientSupport: ClientSupportConfiguration? = null,
    @JvmField val thirdParties: ThirdPartiesConfiguration? = null,
    @JvmField val embeddedContents: EmbeddedContentsConfiguration? = null,
    @JvmField val templates: Map<String, WebviewTemplate>? = null,
    @JvmField val sharing: SharingConfiguration? = null,
    @JvmField val webviews: WebviewsConfiguration? = null,
    @JvmField val featureFlags: List<FeatureFlag>? = null
)
