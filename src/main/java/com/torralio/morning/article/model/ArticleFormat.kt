/*
 * Pairs each article format with an optional label string and two drawable resource IDs, one for a
 * big icon and one for a small icon.
 */
package com.torralio.morning.article.model

import androidx.annotation.DrawableRes
import com.torralio.morning.R

enum class ArticleFormat(
    @DrawableRes val formatName: String?,
    @DrawableRes val bigFormatIconResId: Int?,
    @DrawableRes val smallFormatIconResId: Int?,
) {
    /**
     * This is the only entry with all three fields null; the other four set every field, so code
     * reading these nullable properties must handle STANDARD separately.
     */
    STANDARD(null, null, null),
    VIDEO(
        formatName = "VIDEO",
        bigFormatIconResId = R.drawable.ic_format_video_card,
        smallFormatIconResId = R.drawable.ic_format_video_list_item
    ),
    IMAGE(
        formatName = "EN IMAGES",
        bigFormatIconResId = R.drawable.ic_format_image_card,
        smallFormatIconResId = R.drawable.ic_format_image_list_item
    ),
    INTERACTIVE(
        formatName = "VISUEL INTERACTIF",
        bigFormatIconResId = R.drawable.ic_format_interactive_visual_card,
        smallFormatIconResId = R.drawable.ic_format_interactive_visual_list_item
    ),
    PODCAST(
        formatName = "PODCAST",
        bigFormatIconResId = R.drawable.ic_format_podcast_card,
        smallFormatIconResId = R.drawable.ic_format_podcast_list_item
    )
}
