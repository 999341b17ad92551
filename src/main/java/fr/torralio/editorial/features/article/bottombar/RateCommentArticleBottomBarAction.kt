package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Its fields match RateArticleBottomBarAction, yet instances of the two never compare equal.
 */
@Parcelize
data class RateCommentArticleBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction() {

    /** The same action with the enabled flag second, as its parcel creator (ParcelableCreator) passes it. */
    constructor(@DrawableRes drawableRes: Int, isEnabled: Boolean, titleText: String) :
        this(drawableRes, titleText, isEnabled)
}
