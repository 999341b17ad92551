/*
 * Gives each time type a lowercase name string: watch, listen or read.
 */
package com.torralio.morning.article.model

enum class TimeType(val timeTypeName: String) {
    WATCH(timeTypeName = "watch"),
    LISTEN(timeTypeName = "listen"),
    READ(timeTypeName = "read")
}
