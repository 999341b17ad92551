/*
 * Holds one article card of an edition, decoded from JSON by Moshi through the @Json names and
 * handed between Android components as a Parcelable. The html and amplitudeProperties members sit
 * in the class body and carry Jackson annotations, so the Moshi adapter never fills them. The
 * read-only getters turn cardType, headerIconType, author and timeIndicators into the enums,
 * strings and lists that the list and classic screens expect. writeToParcel writes one fixed
 * sequence of values, using presence flags for nullable members, and the CREATOR must read them
 * back in that same order.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import com.fasterxml.jackson.annotation.JsonProperty
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.torralio.morning.configuration.model.Brand
import java.util.Date
import kotlin.jvm.Transient
import unnamed.ArticleKind
import unnamed.CardType
import unnamed.HeaderIconType
import unnamed.KeywordModel
import unnamed.ParcelCreator

/**
 * generateAdapter = true makes Moshi use the generated ArticleJsonAdapter in this package instead
 * of reflection.
 */
@JsonClass(
    generateAdapter = true
)
/**
 * As a data class, equals, hashCode, copy and toString cover only the constructor properties, so
 * html and amplitudeProperties play no part in equality or copies.
 */
data class Article(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "front_id") val frontId: String? = null,
        @Json(name = "keyword") val keyword: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "chapo") val description: String? = null,
        @Json(name = "share_url") val shareUrl: String? = null,
        @Json(name = "image_path") val imagePath: String? = null,
        @Json(name = "secondary_image_path") val secondaryImagePath: String? = null,
        @Json(name = "image_event") val imageEventPath: String? = null,
        @Json(name = "image_credits") val imageCreditsPath: String? = null,
        @Json(name = "restricted") val isRestricted: Boolean = false,
        @Json(name = "card_type") val cardType: CardType,
        @Json(name = "author") val author: Author? = null,
        @Json(name = "header_icon_type") val headerIconType: HeaderIconType? = null,
        @Json(name = "cms_id") val cmsId: Int? = null,
        @Json(name = "brand") val brand: Brand? = null,
        @Json(name = "first_published") val firstPublished: Date? = null,
        @Json(name = "time_indicators") val timeIndicators: List<TimeIndicator>? = null,
        @Json(name = "element") val element: LmmArticleContent? = null,
        var isOpening: Boolean = false,

        @Transient var isRead: Boolean = false
) : Parcelable {

    // The name the articles list reads isOpening under.
    val opening: Boolean
        get() = isOpening

    // The classic screens' card style, named like the card type; BRIEF has no style of its own (STANDARD).
    val cardStyle: EnumCardStyle
        get() = EnumCardStyle.fromString(cardType.name)

    // The edition's articles carry no reading duration in seconds: it counts as 0.
    val rawDuration: Int
        get() = 0

    /**
     * Falls back to an empty string when there is no author or when the author's name is null, so
     * callers never get null.
     */
    val authorName: String
        get() = author?.authorName.orEmpty()

    // A card without content (the sort screen's empty slot)
    constructor() : this(cardType = CardType.STANDARD)

    // The analytics properties of the classic edition.json's article ("amplitude"), read by AnalyticsSourceGetterImpl.
    @field:JsonProperty("amplitude") var amplitudeProperties: com.torralio.morning.configuration.model.Amplitude = com.torralio.morning.configuration.model.Amplitude()

    // The names the classic screens read: video or not, the authors, the first time indicator.
    val type: EnumArticleType
        get() = if (headerIconType == HeaderIconType.VIDEO) EnumArticleType.VIDEO else EnumArticleType.STANDARD

    /**
     * Holds either one author or null, never an empty list, since the JSON gives a single author
     * object.
     */
    val authorsList: List<Author>?
        get() = author?.let { listOf(it) }

    val authorsName: String
        get() = authorName

    /**
     * Takes the text of the first time indicator only; it is null when the list is null or empty.
     */
    val duration: String?
        get() = timeIndicators?.firstOrNull()?.text

    /**
     * Any card type not listed below maps to ArticleKind.STANDARD.
     */
    val styleType: ArticleKind
        get() = when (cardType) {
            CardType.BRIEF -> ArticleKind.BRIEF
            CardType.EVENT -> ArticleKind.EVENT
            CardType.IDEA -> ArticleKind.IDEA
            CardType.ENTERTAINMENT -> ArticleKind.ENTERTAINMENT
            CardType.BRAND -> ArticleKind.BRAND
            else -> ArticleKind.STANDARD
        }

    /**
     * A null headerIconType, or any value not listed, maps to KeywordModel.STANDARD.
     */
    val mediaType: KeywordModel
        get() = when (headerIconType) {
            HeaderIconType.INTERACTIVE -> KeywordModel.INTERACTIVE
            HeaderIconType.PODCAST -> KeywordModel.PODCAST
            HeaderIconType.IMAGE -> KeywordModel.IMAGE
            HeaderIconType.VIDEO -> KeywordModel.VIDEO
            else -> KeywordModel.STANDARD
        }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is a contract with the CREATOR's read order, so adding, removing or moving a
     * write without changing the reader shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(frontId)
        parcel.writeString(keyword)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(shareUrl)
        parcel.writeString(imagePath)
        parcel.writeString(secondaryImagePath)
        parcel.writeString(imageEventPath)
        parcel.writeString(imageCreditsPath)
        parcel.writeInt(if (isRestricted) 1 else 0)
        // cardType is never null, so it needs no presence flag, and it is stored by enum name;
        // renaming a CardType constant breaks reading of parcels already written.
        parcel.writeString(cardType.name)
        // Each nullable value is preceded by a presence flag (0 = absent, 1 = present)
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        if (headerIconType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(headerIconType.name)
        }
        if (cmsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cmsId)
        }
        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, flags)
        }
        // This value has no presence flag because writeSerializable itself records a null Date.
        parcel.writeSerializable(firstPublished)
        if (timeIndicators == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count precedes the elements so the reader knows how many to read; an empty list
            // is written as flag 1 with size 0, which keeps it apart from null.
            parcel.writeInt(timeIndicators.size)
            for (indicator in timeIndicators) {
                indicator.writeToParcel(parcel, flags)
            }
        }
        if (element == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            element.writeToParcel(parcel, flags)
        }
        // Booleans go out as 1 or 0 ints; isRead is included even though it is marked @Transient.
        parcel.writeInt(if (isOpening) 1 else 0)
        parcel.writeInt(if (isRead) 1 else 0)
        // html comes last, after all constructor values; amplitudeProperties is not part of the
        // parcel.
        parcel.writeString(html)
    }

    // The classic reader's page (edition.json's "html"), shown in the article's web view.
    @com.fasterxml.jackson.annotation.JsonProperty("html")
    var html: String? = null

    // The classic reader's page opens on its illustration (then the toolbar starts transparent).
    fun hasTopIllustration(): Boolean = hasTopIllustration(html)

    /**
     * Shares the illustration test so other code can run it on raw page content without building
     * an Article.
     */
    companion object {

        // A page whose body begins with an image or a figure.
        @JvmStatic
        fun hasTopIllustration(content: String?): Boolean =
            content != null && Regex("<body[^>]*>\\s*<(img|figure)", RegexOption.IGNORE_CASE).containsMatchIn(content)

        // Android finds the parcel reader through this field name, and @JvmField exposes it as a
        // plain static field.
        @JvmField val CREATOR: Parcelable.Creator<Article> = ParcelCreator(13) as Parcelable.Creator<Article>
    }
}
