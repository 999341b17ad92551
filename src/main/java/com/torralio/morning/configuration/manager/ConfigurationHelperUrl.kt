package com.torralio.morning.configuration.manager

import com.torralio.morning.configuration.model.Url

/** The configuration's URLs as the account screens read them from the helper (null without a configuration). */
val ConfigurationHelper.url: Url?
    get() = getUrl()
