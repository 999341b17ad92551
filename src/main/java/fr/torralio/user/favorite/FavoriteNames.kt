package fr.torralio.user.favorite

// The favorite as the page's bridge builds it (ArticleBridgeHandler): the element's id and its
// type under the names of those fields there.

fun Favorite(elementId: String, source: String?): Favorite = Favorite(id = elementId, type = source)
