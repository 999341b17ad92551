/*
 * Holds the metadata for one image: caption text, credit, date parts, keywords, file extension,
 * original pixel size, edition and path. The crop shape is kept in mask as a Mask code. Mask.from
 * picks a code from a width/height ratio, and isPortrait compares the stored original dimensions.
 */
package com.torralio.morning.article.model

class Illustration(
    id: Long = 0,
    legend: String? = null,
    context: String? = null,
    credit: String? = null,
    mask: Int = Mask.RATIO_ORIGINAL.value,
    year: String? = null,
    month: String? = null,
    day: String? = null,
    keywords: String? = null,
    extension: String? = null,
    origHeight: Int = 0,
    origWidth: Int = 0,
    isArticleMedia: Boolean? = null,
    editionId: Int = 0,
    path: String? = null
) {

    var id: Long = id
    var legend: String? = legend        // can be null
    var context: String? = context        // can be null
    var credit: String? = credit        // can be null
    var mask: Int = mask
    var year: String? = year
    var month: String? = month
    var day: String? = day
    var keywords: String? = keywords        // can be null
    var extension: String? = extension
    var origHeight: Int = origHeight
    var origWidth: Int = origWidth

    /**
     * These names keep the Java accessors as getIsArticleMedia and setIsArticleMedia.
     */
    @get:JvmName("getIsArticleMedia") @set:JvmName("setIsArticleMedia")
    var isArticleMedia: Boolean? = isArticleMedia
    var editionId: Int = editionId
    var path: String? = path

    /**
     * Each value is the Int code stored in mask. DEFAULT and RATIO_2_1 share code 3.
     */
    enum class Mask(val value: Int) {
        RATIO_4_1(1),
        RATIO_2_1(3),
        RATIO_1_1(4),
        RATIO_LIBRE(5),
        RATIO_ORIGINAL(6),
        RATIO_3_2(7),
        RATIO_PORTRAIT(8),
        DEFAULT(3);

        companion object {

            // Picks the mask matching the width/height ratio.
            fun from(width: Int, height: Int): Mask {
                // The division is done in Float, so a zero height gives Infinity or NaN. All
                // comparisons then fail and the result is DEFAULT.
                val ratio = width.toFloat() / height.toFloat()

                // For example, 1200x800 gives 1.5, which is RATIO_3_2, and 800x1200 gives about
                // 0.67, which is RATIO_PORTRAIT.
                return when {
                    ratio < 0.9 -> RATIO_PORTRAIT
                    ratio < 1.1 -> RATIO_1_1
                    ratio < 1.65 -> RATIO_3_2
                    else -> DEFAULT
                }
            }
        }
    }

    /**
     * Equal sides, including both zero, count as not portrait.
     */
    val isPortrait: Boolean
        get() = origHeight > origWidth

    override fun toString(): String {
        return "Illustration{" +
                "id=" + id +
                ", legend='" + legend + '\'' +
                ", credit='" + credit + '\'' +
                ", mask=" + mask +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", keywords='" + keywords + '\'' +
                ", extension='" + extension + '\'' +
                ", origHeight=" + origHeight +
                ", origWidth=" + origWidth +
                '}'.toString()
    }
}
