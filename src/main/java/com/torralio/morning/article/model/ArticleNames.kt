package com.torralio.morning.article.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

// The names Article uses on its author, and the names Jackson reads it under.

/** The author's name. */
val Author.authorName: String?
    get() = name

/**
 * LmmMapper's mix-in for [Article]: the classic edition.json carries the article's fields under
 * these names (the others under the names of the fields); the classic screens don't read the
 * element.
 */
@Suppress("unused")
abstract class ArticleJsonNames {
    @field:JsonProperty("front_id") private val frontId: Any? = null
    @field:JsonProperty("chapo") private val description: Any? = null
    @field:JsonProperty("share_url") private val shareUrl: Any? = null
    @field:JsonProperty("image_path") private val imagePath: Any? = null
    @field:JsonProperty("secondary_image_path") private val secondaryImagePath: Any? = null
    @field:JsonProperty("image_event") private val imageEventPath: Any? = null
    @field:JsonProperty("image_credits") private val imageCreditsPath: Any? = null
    @field:JsonProperty("restricted") private val isRestricted: Any? = null
    @field:JsonProperty("card_type") private val cardType: Any? = null
    @field:JsonProperty("header_icon_type") private val headerIconType: Any? = null
    @field:JsonProperty("cms_id") private val cmsId: Any? = null
    @field:JsonProperty("first_published") private val firstPublished: Any? = null
    @field:JsonProperty("time_indicators") private val timeIndicators: Any? = null
    @field:JsonIgnore private val element: Any? = null
}
