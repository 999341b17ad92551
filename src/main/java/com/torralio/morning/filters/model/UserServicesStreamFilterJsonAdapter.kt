/*
 * Converts a UserServicesStreamFilter to and from a JSON object holding a services list and a
 * mode, using a List<String> adapter and a UserMode adapter taken from Moshi at construction. Both
 * values are required when reading, and toJson writes services before mode. The transient
 * userServices is never serialized, so a parsed filter matches nothing until it is assigned.
 */
package com.torralio.morning.filters.model

import unnamed.ClassAdapterLookup
import unnamed.TypeAdapterLookup
import unnamed.UserMode
import com.squareup.moshi.Moshi
import unnamed.en2
import unnamed.gj2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class UserServicesStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<UserServicesStreamFilter>() {

    private val options: JsonReader.b = JsonReader.b.a("services", "mode")

    private val servicesAdapter: JsonAdapter<List<String>> = TypeAdapterLookup.adapter(moshi,
            gj2.e(List::class.java, String::class.java), "services",
            "moshi.adapter(Types.newP\u2026ySet(),\n      \"services\")")

    private val modeAdapter: JsonAdapter<UserMode> = ClassAdapterLookup.adapter(moshi, UserMode::class.java,
            "mode", "moshi.adapter(UserMode::\u2026      emptySet(), \"mode\")")

    override fun fromJson(reader: JsonReader): UserServicesStreamFilter {
        var services: List<String>? = null
        var mode: UserMode? = null
        reader.b()
        while (reader.i()) {
            when (reader.v(options)) {
                0 -> services = servicesAdapter.fromJson(reader) ?: throw en2.o("services", "services", reader)
                // A null from either adapter throws at once rather than leaving the field unset
                // for the final check.
                1 -> mode = modeAdapter.fromJson(reader) ?: throw en2.o("mode", "mode", reader)
                -1 -> {
                    reader.x()
                    reader.y()
                }
            }
        }
        reader.e()
        // The checks run in argument order, so when both values are missing, the services error is
        // the one thrown. Neither constructor default (the empty list or ANY) is reachable through
        // this adapter.
        return UserServicesStreamFilter(
                services = services ?: throw en2.h("services", "services", reader),
                mode = mode ?: throw en2.h("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserServicesStreamFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.j("services")
        servicesAdapter.toJson(writer, value.services)
        writer.j("mode")
        modeAdapter.toJson(writer, value.mode)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserServicesStreamFilter)"

}
