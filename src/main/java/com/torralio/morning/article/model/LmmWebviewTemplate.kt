/*
 * Holds nullable content and hash strings defaulting to null; as a plain class it compares by
 * identity, and it is Parcelable through Parcelize.
 */
package com.torralio.morning.article.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
class LmmWebviewTemplate(
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "hash")
    val hash: String? = null
) : Parcelable
