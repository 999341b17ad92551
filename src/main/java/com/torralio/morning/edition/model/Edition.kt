/*
 * Holds an edition as read by Jackson from JSON, where unknown keys are ignored and JSON names map
 * onto differently named properties, and carries it between Android components through Parcel. Two
 * editions are equal when their exportId and date string match. Sorting and picking the newest
 * edition rely on dateParsed, which parses the date string on each access.
 */
package com.torralio.morning.edition.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.torralio.morning.article.model.Article
import com.torralio.morning.configuration.model.Amplitude
import com.torralio.morning.configuration.model.Survey

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

import unnamed.Logger

/**
 * Model of an edition.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Edition(
        @JsonProperty("id") var id: Int = 0,
        @JsonProperty("date") var date: String? = null,
        @JsonProperty("nonSubscriberUrl") var freeUrl: String? = null,
        @JsonProperty("subscriberUrl") var premiumUrl: String? = null,
        @JsonProperty("exportId") var exportId: Int = 0,
        @JsonProperty("layout") var layoutPath: String? = null,
        @JsonProperty("survey") var survey: Survey? = null,
        @JsonProperty("expiryDate") var expiryDate: Date? = null,
        @JsonProperty("elements") var articlesList: List<Article>? = null,
        @JsonProperty("brandedArticle") var brandedArticle: Article? = null,
        @JsonProperty("minimumRequiredReaderVersion") var readerVersion: Int = 0,
        @JsonProperty("amplitude") var amplitudeProperties: Amplitude? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Edition> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel) = with(`in`) {
                // Reads values in exactly the order writeToParcel writes them; any change to one
                // side must be mirrored on the other, or later fields are read from the wrong
                // positions.
                Edition(
                        readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readInt(),
                        readString(),
                        readParcelable(Edition::class.java.classLoader),
                        readSerializable() as Date?,
                        if (readInt() != 0) {
                            // A list is stored as flag 1, then its size, then each article; a null
                            // list is the single flag 0.
                            val n = readInt()
                            ArrayList<Article?>(n).apply {
                                for (i in 0 until n) {
                                    add(readParcelable(Edition::class.java.classLoader))
                                }
                            } as List<Article>
                        } else null,
                        readParcelable(Edition::class.java.classLoader),
                        readInt(),
                        if (readInt() != 0) {
                            // Amplitude is written by calling its writeToParcel directly, without
                            // a class name, so it is read back through its CREATOR instead of
                            // readParcelable.
                            Amplitude.CREATOR.createFromParcel(this) as Amplitude
                        } else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Edition>(size)
        }

        /**
         * Throws if either edition has a null or unparseable date, since dateParsed is then null.
         */
        val chronologicalComparator: Comparator<Edition>
            get() = Comparator { edition1, edition2 -> edition1.dateParsed!!.compareTo(edition2.dateParsed) }

        val reverseChronologicalComparator: Comparator<Edition>
            get() = Collections.reverseOrder(Edition.chronologicalComparator)

        /**
         * Sorts the caller's list in place, newest first, and returns its head; null or empty
         * input gives null.
         */
        fun getMostRecentEdition(editionsList: MutableList<Edition>?): Edition? {
            if (editionsList?.isNotEmpty() == true) {
                Collections.sort(editionsList, Edition.reverseChronologicalComparator)
                return editionsList[0]
            }

            return null
        }
    }

    /**
     * Copies only survey, layout path and amplitude properties from the fuller edition, leaving
     * all other fields as they are.
     */
    fun addEditionComplements(completeEdition: Edition) {
        survey = completeEdition.survey
        layoutPath = completeEdition.layoutPath
        amplitudeProperties = completeEdition.amplitudeProperties
    }

    /**
     * Only exportId and the date string count; id, URLs and articles are ignored, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Edition

        if (exportId != other.exportId) return false
        val date = this.date
        if (date == null) {
            if (other.date != null) return false
        } else if (!date.equals(other.date)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // For example, a null date and exportId 7 give 31 * 0 + 7 = 7.
        var result = date?.hashCode() ?: 0
        result = 31 * result + exportId
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(date)
        writeString(freeUrl)
        writeString(premiumUrl)
        writeInt(exportId)
        writeString(layoutPath)
        writeParcelable(survey, flags)
        writeSerializable(expiryDate)
        articlesList?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { item ->
                writeParcelable(item, flags)
            }
        } ?: writeInt(0)
        writeParcelable(brandedArticle, flags)
        writeInt(readerVersion)

        amplitudeProperties?.let {
            writeInt(1)
            // Flag 1 precedes the amplitude fields, which are written with flags 0; absence is the
            // single flag 0.
            it.writeToParcel(parcel, 0)
        } ?: writeInt(0)
    }

    val dateParsed: Date?
        get() {
            // A new formatter is built on every access with the device's default locale; a string
            // that fails to parse as yyyy-MM-dd is logged and yields null.
            val date = this.date ?: return null

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var dateParsed: Date? = null
            try {
                dateParsed = dateFormat.parse(date)
            } catch (exception: ParseException) {
                Logger.log(exception.message)
            }

            return dateParsed
        }

    fun hasContentToDisplay() = articlesList?.isNotEmpty() == true

    fun hasEnoughInformation() = layoutPath != null

    /**
     * An edition without an expiry date never expires; otherwise it is expired once the current
     * time is past that date.
     */
    fun hasExpired() = expiryDate?.before(Calendar.getInstance().time) ?: false

}
