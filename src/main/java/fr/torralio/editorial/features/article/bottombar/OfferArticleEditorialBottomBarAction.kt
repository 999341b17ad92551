package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * isEnabled is the only mutable field, and toggling it changes data-class equality.
 */
@Parcelize
data class OfferArticleEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val descriptionText: String,
    val titleText: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction() {

    /** The same action with the drawable second, as its parcel creator (ParcelCreatorFactory) passes it. */
    constructor(descriptionText: String, @DrawableRes drawableRes: Int, titleText: String, isEnabled: Boolean) :
        this(drawableRes, descriptionText, titleText, isEnabled)
}
