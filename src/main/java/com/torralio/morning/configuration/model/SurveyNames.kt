package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * LmmMapper's mix-in for [Survey]: the classic configuration and edition carry a survey under these names, read
 * through Survey's constructor.
 */
@Suppress("unused", "UNUSED_PARAMETER")
abstract class SurveyJsonNames @JsonCreator constructor(
    @JsonProperty("id") id: String,
    @JsonProperty("position") position: Int,
    @JsonProperty("title") title: String?,
    @JsonProperty("button_label") buttonLabel: String?,
    @JsonProperty("url") url: String?
)
