/*
 * Turns a JSON string into a Regex through JsonValueParser's regex extension. A value that is not
 * a string gives null without that call being made. toJson only logs an error and writes nothing.
 */
package com.torralio.morning.filters.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.JsonValueParser

internal class RegexJsonAdapter constructor() : JsonAdapter<Regex>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): Regex? =
        with(JsonValueParser) { (jsonReader.readJsonValue() as? String)?.regex() }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Regex?) {
        DummyRessourceLogger.logError("RegexJsonAdapter toJson should not be used")
    }
}
