/*
 * Immutable icon and texts for one editorial bottom-bar action, with isEnabled as the only field
 * that can change.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlternateEditionsBottomBarAction(
    @DrawableRes
    val drawableRes: Int,
    val titleText: String,
    val descriptionText: String,
    val disableDescriptionText: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction()
