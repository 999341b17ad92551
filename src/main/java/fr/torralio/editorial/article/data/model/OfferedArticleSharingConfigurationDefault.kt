/*
 * Carries the default sharing settings of an offered article (item list, subject, text and URL
 * suffix). Moshi reads it from JSON, and as a Parcelable it can be passed between Android
 * components.
 */
package fr.torralio.editorial.article.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferedArticleSharingConfigurationDefault(
        @Json(name = "items") val items: List<String>? = null,
        @Json(name = "subject") val subject: String? = null,
        @Json(name = "text") val text: String? = null,
        @Json(name = "url_suffix") val urlSuffix: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back in that same order,
     * so reordering either side would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(items)
            writeString(subject)
            writeString(text)
            writeString(urlSuffix)
        }
    }

    private class ParcelableCreator : Parcelable.Creator<OfferedArticleSharingConfigurationDefault> {
        override fun createFromParcel(parcel: Parcel): OfferedArticleSharingConfigurationDefault {
            with(parcel) {
                return OfferedArticleSharingConfigurationDefault(createStringArrayList(), readString(), readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<OfferedArticleSharingConfigurationDefault?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferedArticleSharingConfigurationDefault> = ParcelableCreator()
    }
}
