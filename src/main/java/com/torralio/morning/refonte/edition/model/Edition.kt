package com.torralio.morning.refonte.edition.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.torralio.morning.article.model.Article
import com.torralio.morning.configuration.model.Survey
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.JsonClass
import unnamed.Log2
import unnamed.ParcelCreator

/**
 * Data class representing an edition
 *
 * @param id The edition id.
 * @param date The edition date.
 * @param expiryDate The edition expiry date.
 * @param premiumUrl The subscriber url
 * @param freeUrl The non subscriber url
 * @param exportId The export id
 * @param readerVersion The minimum required reader version
 * @param layoutPath The layout path.
 * @param survey The survey for this edition.
 * @param articlesList The articles in this edition.
 * @param brandedArticle The branded article for this edition.
 */
@JsonClass(generateAdapter = true)
data class Edition(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "expiryDate")
    val expiryDate: Date? = null,
    @Json(name = "subscriberUrl")
    val premiumUrl: String? = null,
    @Json(name = "nonSubscriberUrl")
    val freeUrl: String? = null,
    @Json(name = "exportId")
    val exportId: Int = 0,
    @Json(name = "minimumRequiredReaderVersion")
    val readerVersion: Int = 0,
    @Json(name = "layout")
    var layoutPath: String? = null,
    @Json(name = "survey")
    var survey: Survey? = null,
    @Json(name = "elements")
    val articlesList: List<Article>? = null,
    @Json(name = "branded_article")
    val brandedArticle: Article? = null) : Parcelable {
    
    /**
     * Parse this edition date into a date object
     * @return Date or null if the parsing didnt' succeed.
     */
    fun parseDate(): Date? {
        // A null date returns null without attempting to parse.
        val dateValue: String = date ?: return null
        // Parsing is lenient by default, so out-of-range fields roll over. parse(String) reads
        // only a leading year-month-day and ignores trailing text, using the default time zone.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        
        var result: Date? = null
        try {
            result = dateFormat.parse(dateValue)
        } catch (pe: ParseException) {
            // An unparseable date is logged and gives null rather than throwing.
            Log2.broadcastReset()
        }
        
        return result
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    /**
     * A Parcel holds no field names. The reading side must consume these values in exactly this
     * order and with these types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(date)
            writeSerializable(expiryDate)
            writeString(premiumUrl)
            writeString(freeUrl)
            writeInt(exportId)
            writeInt(readerVersion)
            writeString(layoutPath)
            // For optional objects, a 1 or 0 flag comes first so the reader knows whether an
            // object follows.
            if (survey != null) {
                writeInt(1)
                survey!!.writeToParcel(parcel, flags)
            } else writeInt(0)
            if (articlesList != null) {
                writeInt(1)
                // The size is written before the articles so the reader knows how many to read. An
                // empty list writes 1 followed by 0, which is distinct from a null list, written
                // as a single 0.
                writeInt(articlesList.size)
                for (article in articlesList) {
                    article.writeToParcel(parcel, flags)
                }
            } else writeInt(0)
            if (brandedArticle != null) {
                writeInt(1)
                brandedArticle.writeToParcel(parcel, flags)
            } else writeInt(0)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Edition?> = ParcelCreator(20) as Parcelable.Creator<Edition?>
    }
}
