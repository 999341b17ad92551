/*
 * Analytics event that Gson maps by the JSON keys in @SerializedName; event and type default to
 * null.
 */
package com.torralio.morning.analytics.model

import com.google.gson.annotations.SerializedName

data class Event(@SerializedName("event") var event: String? = null, @SerializedName("type") var type: String? = null,
                 @SerializedName("chapter1") var chapter1: String, @SerializedName("chapter2") var chapter2: String, @SerializedName("chapter3") var chapter3: String,
                 @SerializedName("name") var name: String, @SerializedName("level2") var level2: String) {

    /**
     * Joins the chapters and the name with "::", so a, b, c, d gives "a::b::c::d"; level2 is left
     * out.
     */
    fun getPage() = "$chapter1::$chapter2::$chapter3::$name"

    /**
     * Shows only type and the first two chapters.
     */
    override fun toString() = "$type / $chapter1 / $chapter2"
}
