/*
 * Reads and writes a list of routes as a JSON array in which each element is one route's JSON text
 * stored as a string. Each element is passed as a String value to the adapter Moshi holds for
 * Route, which is the form RouteJsonAdapter.fromJson accepts.
 */
package fr.torralio.common.navigation.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import fr.torralio.common.navigation.data.Route
import unnamed.ErrorReporter
import org.json.JSONArray

class RoutesJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<List<Route>>() {

    companion object {
        private const val zero = 0
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<Route>? {
        // Non-string input and routes that decode to null are dropped, so a normal return gives an
        // empty or shorter list and never null.
        val mutRoutes = mutableListOf<Route>()
        when (val json = jsonReader.readJsonValue()) {
            is String -> {
                val itArray = JSONArray(json)
                (zero until itArray.length()).forEach {
                    // Each element is turned into text and handed on through fromJsonValue as a
                    // string value.
                    val routeJsonString = itArray.get(it).toString()
                    val route = moshi.adapter(Route::class.java).nullSafe().fromJsonValue(routeJsonString)
                    route?.let {
                        mutRoutes.add(it)
                    }
                }
                return mutRoutes
            }
        }
        return mutRoutes
    }

    @ToJson
    override fun toJson(writer: JsonWriter, routes: List<Route>?) {
        try {
            writer.beginArray()
            // A null list writes an empty array, and each route becomes one string element.
            routes?.forEach {
                writer.value(moshi.adapter(Route::class.java).nullSafe().toJson(it))
            }
            writer.endArray()
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }
}
