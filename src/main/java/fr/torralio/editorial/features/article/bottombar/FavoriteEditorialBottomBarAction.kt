/*
 * Holds two icons and two titles, one pair for the checked state and one for the unchecked state,
 * plus mutable isFavorite and isEnabled flags that callers can change in place.
 */
package fr.torralio.editorial.features.article.bottombar

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteEditorialBottomBarAction(
        @DrawableRes
        val checkedDrawableRes: Int,
        @DrawableRes
        val uncheckedDrawableRes: Int,
        val checkedtitleText: String,
        val uncheckedtitleText: String,
        var isFavorite: Boolean,
        var isEnabled: Boolean
) : EditorialBottomBarAction()
