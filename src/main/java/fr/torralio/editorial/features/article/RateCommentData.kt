package fr.torralio.editorial.features.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the rating of an article needs: the element's id and url, the rate options it offers and
 * the content's analytics data.
 */
@Parcelize
data class RateCommentData(
    val id: String,
    val url: String,
    val rateOptions: List<String>,
    val analyticsData: Map<String, @RawValue Any?>? = null
) : Parcelable
