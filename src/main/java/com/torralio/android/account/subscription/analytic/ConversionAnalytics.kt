package com.torralio.android.account.subscription.analytic

import com.torralio.morning.transversal.manager.analytics.TagDispatcher

/**
 * The subscription conversions' analytics of the classic app (written from its callers): the classic
 * AppModule builds it over the TagDispatcher, the application and the subscription presenter hold it.
 */
class ConversionAnalytics(val tagDispatcher: TagDispatcher)
