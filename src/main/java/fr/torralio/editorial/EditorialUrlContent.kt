package fr.torralio.editorial

import kotlinx.parcelize.Parcelize

/**
 * Content loaded from its url.
 */
@Parcelize
data class EditorialUrlContent(val url: String) : EditorialContentInterface
