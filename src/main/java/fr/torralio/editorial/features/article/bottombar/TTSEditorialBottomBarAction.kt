/*
 * Holds separate play and pause icons and a title, plus two mutable flags: one for whether the
 * current article is playing and one for whether the action is enabled.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TTSEditorialBottomBarAction(
        @DrawableRes
        val playDrawableRes: Int,
        @DrawableRes
        val pauseDrawableRes: Int,
        val titleText: String,
        var isCurrentArticlePlaying: Boolean,
        var isEnabled: Boolean
) : EditorialBottomBarAction()
