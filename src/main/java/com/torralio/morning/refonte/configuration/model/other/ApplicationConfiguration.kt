/*
 * Groups the application-level settings parsed from JSON (mostly optional nested configuration
 * objects, plus URLs, a version list and a timeout) and writes them into an Android Parcel. Every
 * constructor parameter defaults to null, so a JSON object lacking a key still produces an
 * instance. writeToParcel flattens the tree in declaration order. It puts a presence marker in
 * front of each nested object, list and Double, while strings go straight through writeString.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.torralio.morning.refonte.configuration.model.application.IllustrationsConfiguration
import com.torralio.morning.refonte.configuration.model.application.IncitementConfiguration
import com.torralio.morning.refonte.configuration.model.application.RatingConfiguration
import com.torralio.morning.refonte.configuration.model.application.UniversalLinksConfiguration
import com.torralio.morning.refonte.configuration.model.application.UrlTemplatesConfiguration
import com.torralio.morning.refonte.configuration.model.application.UrlsApplicationConfiguration
import com.torralio.morning.refonte.configuration.model.application.VersionConfiguration
import unnamed.JsonClass
import unnamed.ParcelUtils
import unnamed.ModelParcelableCreator

@JsonClass(generateAdapter = true)
data class ApplicationConfiguration(
    @Json(name = "base_url")
    val baseUrl: String? = null,
    @Json(name = "url_templates")
    val urlTemplates: UrlTemplatesConfiguration? = null,
    @Json(name = "urls")
    val urls: UrlsApplicationConfiguration? = null,
    @Json(name = "illustrations")
    val illustrations: IllustrationsConfiguration? = null,
    @Json(name = "universal_links")
    val universalLinks: UniversalLinksConfiguration? = null,
    @Json(name = "versions")
    val versions: List<VersionConfiguration>? = null,
    @Json(name = "deprecated_timeout")
    val deprecatedTimeout: Double? = null,
    @Json(name = "suggested_update_url")
    val suggestedUpdateUrl: String? = null,
    @Json(name = "forced_update_url")
    val forcedUpdateUrl: String? = null,
    @Json(name = "rating")
    val rating: RatingConfiguration? = null,
    @Json(name = "analytics")
    val analytics: AnalyticsConfiguration? = null,
    @Json(name = "website_fallback_url")
    val websiteFallbackUrl: String? = null,
    @Json(name = "incitement_configuration")
    val incitementConfiguration: IncitementConfiguration? = null
) : Parcelable {
    /**
     * Android rebuilds instances through CREATOR, so the parcel layout written below has to match
     * what it reads.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationConfiguration> = ModelParcelableCreator(12) as Parcelable.Creator<ApplicationConfiguration>
    }

    /**
     * Each nested Parcelable is written inline with this parcel's flags after a 1 marker, so its
     * bytes sit between this object's own fields. Adding, removing or reordering a field here
     * shifts everything after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null itself, which is why the string fields carry no separate
        // marker.
        parcel.writeString(baseUrl)
        if (urlTemplates == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            urlTemplates.writeToParcel(parcel, flags)
        }
        if (urls == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            urls.writeToParcel(parcel, flags)
        }
        if (illustrations == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            illustrations.writeToParcel(parcel, flags)
        }
        if (universalLinks == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            universalLinks.writeToParcel(parcel, flags)
        }
        // A list is written as marker 1, then its size, then each element in order. An empty list
        // gives 1 and 0 with no elements, which stays distinct from the single 0 of a null list.
        if (versions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versions.size)
            for (element in versions) element.writeToParcel(parcel, flags)
        }
        // The timeout uses the same marker-and-value form as the fields of AnalyticsConfiguration.
        if (deprecatedTimeout == null) parcel.writeInt(0)
        else ParcelUtils.writeIntAndDouble(parcel, 1, deprecatedTimeout)
        parcel.writeString(suggestedUpdateUrl)
        parcel.writeString(forcedUpdateUrl)
        if (rating == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        if (analytics == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            analytics.writeToParcel(parcel, flags)
        }
        parcel.writeString(websiteFallbackUrl)
        if (incitementConfiguration == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            incitementConfiguration.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
