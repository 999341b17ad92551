package fr.torralio.editorial.features.article

// The web view action as the page's bridge builds it (ArticleBridgeHandler): the article's
// WebviewAction under the names of its fields there (type: the action's name, key: its key).

fun WebviewAction(type: String, key: String): fr.torralio.editorial.article.domain.WebviewAction =
    fr.torralio.editorial.article.domain.WebviewAction(actionName = type, actionKey = key)
