package fr.torralio.editorial

import kotlinx.parcelize.Parcelize

/**
 * A page of the editorial pager: its id (the article's front id for articles), its content and,
 * in a tab pager, its tab.
 */
@Parcelize
data class EditorialElement(
    val id: String,
    val content: EditorialContentInterface,
    val tabConfiguration: PageTabConfiguration? = null
) : PagerElement
