/*
 * Contribution action data in which both id and isEnabled are mutable, so equality between copies
 * can change after creation.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContributionEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    var id: String,
    var isEnabled: Boolean
) : EditorialBottomBarAction()
