package fr.torralio.editorial

import kotlinx.parcelize.Parcelize

/**
 * Content given as html.
 */
@Parcelize
data class EditorialHtmlContent(val html: String) : EditorialContentInterface
