package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The web addresses of the classic configuration ("url"), read through ConfigurationHelper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Url(
    @JsonProperty("user_login") var userLoginUrl: String? = null,
    @JsonProperty("registration") var registrationUrl: String? = null,
    @JsonProperty("reset_password_change") var resetPasswordChangeUrl: String? = null,
    @JsonProperty("reset_password_request") var resetPasswordRequestUrl: String? = null,
    @JsonProperty("password_change") var passwordChangeUrl: String? = null,
    @JsonProperty("device_token") var deviceTokenUrl: String? = null,
    @JsonProperty("billing_analytics") var billingAnalyticsUrl: String? = null,
    @JsonProperty("personal_data") var personalDataUrl: String? = null,
    @JsonProperty("about_us") var aboutUsUrl: String? = null,
    @JsonProperty("faq") var faqUrl: String? = null,
    @JsonProperty("general_conditions") var generalConditionsUrl: String? = null,
    @JsonProperty("legal_mentions") var legalMentionsUrl: String? = null,
    @JsonProperty("purchase_subscription") var purchaseSubscriptionUrl: String? = null,
    @JsonProperty("restore_subscription") var restoreSubscriptionUrl: String? = null,
    @JsonProperty("account") var accountUrl: String? = null,
    @JsonProperty("followed_news") var followedNewsUrl: String? = null
)
