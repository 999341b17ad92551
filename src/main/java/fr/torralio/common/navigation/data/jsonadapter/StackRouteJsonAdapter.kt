/*
 * Reads and writes one StackRoute as an object with an integer "index" and a "routes" field. That
 * field holds the route list's JSON text as a string, or the text "null" when the list is null.
 * The routes string is decoded through Moshi's List<Route> adapter, so decoding depends on that
 * adapter accepting a string value, as RoutesJsonAdapter does.
 */
package fr.torralio.common.navigation.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import fr.torralio.common.navigation.controller.StackRoute
import fr.torralio.common.navigation.data.Route
import unnamed.ErrorReporter
import org.json.JSONArray
import org.json.JSONObject

class StackRouteJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<StackRoute>() {

    companion object {
        private const val zero = 0
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): StackRoute? {
        when (val json = jsonReader.readJsonValue()) {
            is String -> {
                val jsonObj = JSONObject(json)
                // org.json returns a small whole number such as 2 as an Int, so this cast succeeds
                // for indexes written by toJson. A value it stores as a Long gives null, and the
                // stack then decodes to null.
                val index = jsonObj.get("index") as? Int
                val routes = jsonObj.get("routes") as? String
                // The "null" text written for a missing list leaves routesList null. Otherwise the
                // array is re-serialized and its text is passed to the list adapter.
                val jsonRoutes = if (routes == "null") null else JSONArray(routes).toString()
                val listType = Types.newParameterizedType(
                    List::class.java,
                    Route::class.java
                )

                val routesList = moshi.adapter<List<Route>>(listType).nullSafe().fromJsonValue(jsonRoutes)

                // Only the index decides whether a stack is built. Routes may be null, and a
                // non-null list is copied into a mutable one.
                if (index != null) {
                    return StackRoute(index, routesList?.toMutableList())
                }
            }
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, stackRoute: StackRoute?) {
        try {
            val listType = Types.newParameterizedType(
                List::class.java,
                Route::class.java
            )

            val routesList =
                moshi.adapter<List<Route>>(listType).nullSafe().toJson(stackRoute?.routes)

            writer.beginObject()
            // A null stackRoute writes a null index and the routes text "null".
            writer.name("index").value(stackRoute?.index)
            writer.name("routes").value(routesList)
            writer.endObject()
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }
}
