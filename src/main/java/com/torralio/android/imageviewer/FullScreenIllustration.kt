package com.torralio.android.imageviewer

import kotlinx.parcelize.Parcelize
import unnamed.IllustrationViewable

/**
 * The illustration SchemeManager gives ImageFullScreenActivity: the signed image address and, as a
 * fallback, the image's file in the downloaded edition.
 */
@Parcelize
class FullScreenIllustration(
        override var imageUrl: String? = null,
        override var imageUri: String? = null,
        override var legend: String? = null,
        override var credit: String? = null) : IllustrationViewable
