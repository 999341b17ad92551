/*
 * Groups the properties of an article analytics event, passed on as a BaseProperties subtype.
 */
package com.torralio.morning.analytics.model

import com.torralio.morning.article.model.BatchAnalyticsEvent
import com.torralio.morning.article.model.EnumCardStyle
import java.util.Date
import unnamed.BaseProperties

/**
 * amplitude and batch must be given; isRestricted defaults to false and every other field to null.
 */
class ArticleProperties(val amplitude : Map<String, String>?, val batch : BatchAnalyticsEvent?, val isRestricted: Boolean? = false, val dateEvent: Date? = null, val widthPixels: Int? = null, val title: String? = null, val duration: Int? = null, val cardStyle: EnumCardStyle? = null, val from: From? = null) : BaseProperties()
