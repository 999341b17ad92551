package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.torralio.morning.edition.model.Edition

/**
 * Configuration of the reader
 */
data class Configuration(

    @JsonProperty(value = "editions")
    var editionsList: List<Edition>? = null,

    @JsonProperty(value = "configuration")
    var application: Application? = null

)
