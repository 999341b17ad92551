package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Because isEnabled is mutable, toggling it changes equals and hashCode.
 */
@Parcelize
data class RateArticleBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction() {

    /** The same action with the enabled flag second, as its parcel creator (ParcelableCreator) passes it. */
    constructor(@DrawableRes drawableRes: Int, isEnabled: Boolean, titleText: String) :
        this(drawableRes, titleText, isEnabled)
}
