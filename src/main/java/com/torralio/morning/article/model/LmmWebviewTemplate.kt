package com.torralio.morning.article.model

import android.os.Parcelable
import unnamed.e25
import unnamed.t15

@kotlinx.parcelize.Parcelize
@e25(generateAdapter = true)
class LmmWebviewTemplate(
    @t15(name = "content")
    val content: String? = null,
    @t15(name = "hash")
    val hash: String? = null
) : Parcelable
