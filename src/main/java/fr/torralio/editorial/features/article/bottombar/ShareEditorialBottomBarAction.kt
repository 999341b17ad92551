/*
 * Share action data: just a read-only icon and title, with no enabled flag.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String
) : EditorialBottomBarAction()
