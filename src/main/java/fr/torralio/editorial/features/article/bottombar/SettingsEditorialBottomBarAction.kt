/*
 * Settings action data: an icon, a title and a description, all read-only, so an instance never
 * changes once built.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsEditorialBottomBarAction(
    @DrawableRes val drawableRes: Int,
    val titleText: String,
    val descriptionText: String
) : EditorialBottomBarAction()
