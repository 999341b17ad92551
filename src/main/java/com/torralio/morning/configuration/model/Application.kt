package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.torralio.morning.capping.Capping

/**
 * Wrapper for the application configuration class.
 *
 * @param url Url object
 * @param refreshDataTimeInterval Interval after which data is refreshed
 * @param advertising Advertising feature
 * @param teaserMessage Teaser message
 * @param rating Rating feature
 * @param surveyList Survey list
 * @param sharing Sharing object
 * @param tracking Tracking object
 * @param subscription Subscription object
 * @param pricing Pricing object
 * @param customBrowser Custom browser object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Application(
    @JsonProperty(value = "refresh_data_time_interval")
    var refreshDataTimeInterval: Long,

    @JsonProperty(value = "pub")
    var advertising: Advertising?,

    @JsonProperty(value = "rating")
    var rating: Rating?,

    @JsonProperty(value = "tracking")
    var tracking: Tracking?,

    @JsonProperty(value = "url")
    var url: Url?,

    @JsonProperty(value = "teaser_message")
    var teaserMessage: String?,

    @JsonProperty(value = "surveys")
    var surveyList: List<Survey>?,

    @JsonProperty(value = "sharing")
    var sharing: Share?,

    @JsonProperty(value = "skel")
    var skeleton: Skeleton?,

    @JsonProperty(value = "pricing")
    var pricing: Pricing?,

    @JsonProperty(value = "subscription")
    var subscription: Subscription?,

    @JsonProperty(value = "capping_v2")
    var capping: Capping? = null,

    @JsonProperty(value = "embedded_resources")
    var localResources: LocalResources? = null,

    @JsonProperty(value = "application")
    var application: Apps? = null,

    @JsonProperty(value = "cmp_v2")
    var cmpV2: Cmp?,

    @JsonProperty(value = "google_signin")
    var googleSignIn: FeatureFlipped? = null,

    @JsonProperty(value = "apple_signin")
    var appleSignIn: FeatureFlipped? = null,

    @JsonProperty(value = "custom_browser")
    var customBrowser: CustomBrowser? = null,

    @JsonProperty(value = "follow_news")
    var followNews: FollowNews? = null
)
