package com.torralio.morning.configuration.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The consent settings of the classic configuration ("cmp_v2"); no classic caller reads a member.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Cmp
