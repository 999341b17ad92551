/*
 * Event property holder wrapping one required SubscriptionIncentive from the configuration model.
 */
package com.torralio.morning.analytics.model

import com.torralio.morning.configuration.model.SubscriptionIncentive

import unnamed.EventProperties

data class SubcriptionIncentiveProperties(val subscriptionIncentive: SubscriptionIncentive) : EventProperties()
