package fr.torralio.editorial.features.article.bottombar

import android.os.Parcelable

/**
 * An action of the article bottom bar (share, favourite, text-to-speech, settings, ...).
 */
abstract class EditorialBottomBarAction : Parcelable
