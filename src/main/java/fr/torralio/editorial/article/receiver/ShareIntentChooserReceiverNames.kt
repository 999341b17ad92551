package fr.torralio.editorial.article.receiver

import fr.torralio.foundation.analytics.source.AnalyticsSource
import unnamed.AnalyticsEventBase
import unnamed.AnalyticsTracker
import unnamed.EditorialModule

/** The kind of the share event the module reports (1, "share_article_action"). */
fun EditorialModule.shareContext(): Int = 1

fun AnalyticsTracker.trackEvent(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)
