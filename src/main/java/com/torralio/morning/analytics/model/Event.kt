package com.torralio.morning.analytics.model

import unnamed.AnalyticsField

data class Event(@AnalyticsField("event") var event: String? = null, @AnalyticsField("type") var type: String? = null,
                 @AnalyticsField("chapter1") var chapter1: String, @AnalyticsField("chapter2") var chapter2: String, @AnalyticsField("chapter3") var chapter3: String,
                 @AnalyticsField("name") var name: String, @AnalyticsField("level2") var level2: String) {

    /**
     * Joins with "::", e.g. chapters "a", "b", "c" and name "d" give "a::b::c::d".
     */
    fun getPage() = "$chapter1::$chapter2::$chapter3::$name"

    /**
     * Leaves out event, chapter3, name and level2.
     */
    override fun toString() = "$type / $chapter1 / $chapter2"
}
