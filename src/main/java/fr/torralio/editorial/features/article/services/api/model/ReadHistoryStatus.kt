package fr.torralio.editorial.features.article.services.api.model

/**
 * An element whose read status a page asks for.
 */
data class ReadHistoryStatus(val elementId: String?, val elementType: String?)
