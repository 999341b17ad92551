package fr.torralio.editorial.features.article.services

/**
 * How far the reader got in a page, as its script reports it: the [anchor] reached and [value],
 * the percent read of an article or the posts count of a live.
 */
data class ReadingData(val anchor: String? = null, val value: Int? = null)
