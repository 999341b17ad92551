/*
 * Mirrors RoutesJsonAdapter for stacks: the list is a JSON array of strings, each holding the JSON
 * text of one StackRoute and passed as a string value to the adapter Moshi holds for StackRoute.
 * Elements that decode to null are dropped. Non-string input gives an empty list, and a null list
 * writes an empty array.
 */
package fr.torralio.common.navigation.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import fr.torralio.common.navigation.controller.StackRoute
import unnamed.ErrorReporter
import org.json.JSONArray

class StackRoutesJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<List<StackRoute>>() {

    companion object {
        private const val zero = 0
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<StackRoute>? {
        // Returned as an empty or partial list rather than null, even when the input is not a
        // string.
        val mutStackRoutes = mutableListOf<StackRoute>()
        when (val json = jsonReader.readJsonValue()) {
            is String -> {
                val itArray = JSONArray(json)
                (zero until itArray.length()).forEach {
                    // Passed on as a string value, the form StackRouteJsonAdapter.fromJson
                    // accepts.
                    val routeJsonString = itArray.get(it).toString()
                    val stackRoute =
                        moshi.adapter(StackRoute::class.java).nullSafe().fromJsonValue(routeJsonString)
                    stackRoute?.let {
                        mutStackRoutes.add(it)
                    }
                }
                return mutStackRoutes
            }
        }
        return mutStackRoutes
    }

    @ToJson
    override fun toJson(writer: JsonWriter, stackRoutes: List<StackRoute>?) {
        // Errors are reported through ErrorReporter and not rethrown.
        try {
            writer.beginArray()
            stackRoutes?.forEach {
                // Each stack is serialized to text first and then written as one string element.
                writer.value(moshi.adapter(StackRoute::class.java).nullSafe().toJson(it))
            }
            writer.endArray()
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }
}
