/*
 * Matches an error message against a regex pattern and decides, with optional sampling, whether to
 * drop it.
 */
package com.torralio.morning.analytics.data

import kotlin.random.Random
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorFilter(

    @Json(name = "type")
    val type: String,

    @Json(name = "pattern")
    val pattern: String,

    @Json(name = "sampling")
    val sampling: Double?
) {

    /**
     * The pattern is compiled on every call. A match is dropped with probability sampling, and
     * null counts as 1.0, so 0.25 drops about one match in four.
     */
    fun shouldDrop(errorMessage: String): Boolean {
        val regex = pattern.toRegex()

        if (regex.containsMatchIn(errorMessage)) {
            return (Random.nextDouble()) < (sampling ?: 1.0)
        }

        return false
    }
}
