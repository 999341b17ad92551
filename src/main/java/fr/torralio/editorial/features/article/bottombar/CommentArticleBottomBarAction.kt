/*
 * Comment action data: an icon, a title and a mutable isEnabled, which equals and hashCode also
 * compare.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentArticleBottomBarAction(
        @DrawableRes
        val drawableRes: Int,
        val titleText: String,
        var isEnabled: Boolean
) : EditorialBottomBarAction()
