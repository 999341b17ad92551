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
) : EditorialBottomBarAction()
