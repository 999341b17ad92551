package com.torralio.morning.refonte.configuration.model.user

import unnamed.AdapterUtils
import unnamed.AppUtils

/** Last parameter type of the defaults-aware Kotlin constructors. */
val AppUtils.DEFAULT_CONSTRUCTOR_MARKER: Class<*>
    get() = AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
