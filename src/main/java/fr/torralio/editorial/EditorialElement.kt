package fr.torralio.editorial

import kotlinx.parcelize.Parcelize

/**
 * A page of the editorial pager: its id (the article's front id for articles) and its content.
 */
@Parcelize
data class EditorialElement(
    val id: String,
    val content: EditorialContentInterface
) : PagerElement
