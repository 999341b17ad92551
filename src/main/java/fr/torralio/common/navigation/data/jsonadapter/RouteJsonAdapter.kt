/*
 * Converts the four Route subtypes to and from JSON with Moshi, choosing the subtype by a "type"
 * string. toJson writes a flat object and embeds the extras map and each transition as JSON text
 * strings. fromJson undoes both layers: it takes the whole route as a JSON string, parses it into
 * a map, and then parses the extras and transition strings again. parseTransition turns one
 * transition string back into a ScreenTransition. The "type" value written must equal one of the
 * literal names fromJson compares against, or the route reads back as null.
 */
package fr.torralio.common.navigation.data.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import fr.torralio.common.navigation.data.ActivityRoute
import fr.torralio.common.navigation.data.DialogRoute
import fr.torralio.common.navigation.data.FragmentRoute
import fr.torralio.common.navigation.data.Route
import fr.torralio.common.navigation.data.ScreenTransition
import fr.torralio.common.navigation.data.TabRoute
import unnamed.ErrorReporter

/**
 * Keeps the Moshi instance only to look up nested adapters on each call and holds no mutable
 * state.
 */
class RouteJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<Route>() {

    companion object {
        private const val zero = 0
    }

    @FromJson
    @Suppress("ComplexMethod")
    override fun fromJson(jsonReader: JsonReader): Route? {
        // Moshi decodes an untyped map with every JSON number as a Double, which is why the
        // numeric fields below are cast to Double before they become Int.
        val mapAdapter = moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )
        // Only a JSON string value is accepted here, the shape a route takes when nested inside a
        // list payload; an object, array or null at this position falls through to the final
        // return null.
        when (val json = jsonReader.readJsonValue()) {
            is String -> {
                // The string holds the route's own JSON object, and parsing it into a map lets
                // each subtype branch pick its fields by name.
                val obj = mapAdapter.fromJson(json)

                val type = obj?.get("type")
                // Extras are stored as a nested JSON string
                val extras = (obj?.get("extras") as? String)?.let { mapAdapter.fromJson(it) }
                // Numbers in extras come back as Double and are narrowed to Int through Long: 3.0
                // becomes 3, 2.7 becomes 2, and 4294967297.0 becomes 1 because toInt keeps only
                // the low 32 bits. Other values are kept as they are. With no extras string the
                // map stays empty rather than null.
                val extrasMap = mutableMapOf<String, Any?>()
                extras?.forEach { (key, value) ->
                    when (value) {
                        is Double -> {
                            extrasMap[key] = value.toLong().toInt()
                        }
                        else -> {
                            extrasMap[key] = value
                        }
                    }
                }
                // At most one branch matches the type string, and each branch passes its own
                // literal name as the type argument rather than the parsed value.
                if (type == "TabRoute") {
                    val activityClassName = obj?.get("activityClassName") as? String
                    val fragmentClassName = obj?.get("fragmentClassName") as? String
                    // tabIndex arrives as a Double: 2.0 gives 2. A missing or non-numeric value
                    // leaves it null, and the route is then rejected below.
                    val tabIndex = (obj?.get("tabIndex") as? Double)?.toInt()
                    val destinationName = obj?.get("destinationName") as? String
                    // toJson writes a null transition as the text "null", so that literal maps
                    // straight to null. A missing key also ends as null, because parseTransition
                    // returns null for a null string.
                    val activityTransition = if ((obj?.get("activityTransition") as? String) == "null") {
                        null
                    } else {
                        parseTransition(obj?.get("activityTransition") as? String)
                    }
                    val fragmentTransition = if ((obj?.get("fragmentTransition") as? String) == "null") {
                        null
                    } else {
                        parseTransition(obj?.get("fragmentTransition") as? String)
                    }
                    // All four of these fields are required: if any is absent or has the wrong
                    // JSON type, the whole route decodes to null. Missing transitions or extras do
                    // not reject it.
                    if (activityClassName == null || fragmentClassName == null || tabIndex == null ||
                        destinationName == null
                    ) {
                        return null
                    }

                    return TabRoute(
                        activityClassName,
                        fragmentClassName,
                        tabIndex,
                        "TabRoute",
                        destinationName,
                        extrasMap,
                        activityTransition,
                        fragmentTransition
                    )
                }

                if (type == "FragmentRoute") {
                    val activityClassName = obj?.get("activityClassName") as? String
                    val fragmentClassName = obj?.get("fragmentClassName") as? String
                    val destinationName = obj?.get("destinationName") as? String
                    // A missing or non-boolean flag defaults to false instead of rejecting the
                    // route.
                    val isResetTabsOnChangesAllowed = obj?.get("isResetTabsOnChangesAllowed") as? Boolean
                        ?: false
                    val activityTransition = if ((obj?.get("activityTransition") as? String) == "null") {
                        null
                    } else {
                        parseTransition(obj?.get("activityTransition") as? String)
                    }
                    val fragmentTransition = if ((obj?.get("fragmentTransition") as? String) == "null") {
                        null
                    } else {
                        parseTransition(obj?.get("fragmentTransition") as? String)
                    }
                    // Unlike TabRoute, no tab index is needed for a fragment route.
                    if (activityClassName == null || fragmentClassName == null || destinationName == null) {
                        return null
                    }

                    return FragmentRoute(
                        activityClassName,
                        fragmentClassName,
                        "FragmentRoute",
                        destinationName,
                        isResetTabsOnChangesAllowed,
                        extrasMap,
                        activityTransition,
                        fragmentTransition
                    )
                }

                if (type == "ActivityRoute") {
                    val activityClassName = obj?.get("activityClassName") as? String
                    val destinationName = obj?.get("destinationName") as? String
                    val activityTransition = if ((obj?.get("activityTransition") as? String) == "null") {
                        null
                    } else {
                        parseTransition(obj?.get("activityTransition") as? String)
                    }
                    // An ActivityRoute needs only these two fields and carries a single
                    // transition.
                    if (activityClassName == null || destinationName == null) {
                        return null
                    }

                    return ActivityRoute(
                        activityClassName,
                        "ActivityRoute",
                        destinationName,
                        extrasMap,
                        activityTransition
                    )
                }

                if (type == "DialogRoute") {
                    val activityClassName = obj?.get("activityClassName") as? String
                    val fragmentClassName = obj?.get("fragmentClassName") as? String
                    val tabIndex = (obj?.get("tabIndex") as? Double)?.toInt()
                    val destinationName = obj?.get("destinationName") as? String
                    // Dialog routes keep their one transition under "dialogTransition", the same
                    // key toJson writes for them.
                    val activityTransition = if ((obj?.get("dialogTransition") as? String) == "null") {
                        null
                    } else {
                        parseTransition(obj?.get("dialogTransition") as? String)
                    }
                    // canRestore defaults to false when absent, like isResetTabsOnChangesAllowed.
                    val canRestore = obj?.get("canRestore") as? Boolean ?: false
                    // Only the two class names and the destination name decide whether the dialog
                    // route is built.
                    if (activityClassName == null || fragmentClassName == null ||
                        destinationName == null
                    ) {
                        return null
                    }

                    return DialogRoute(
                        activityClassName,
                        fragmentClassName,
                        "DialogRoute",
                        destinationName,
                        extrasMap,
                        activityTransition,
                        canRestore
                    )
                }

            }
        }

        // Reached for non-string input, or for a type string that matches none of the four
        // branches.
        return null
    }

    /**
     * Each branch writes one flat object. Extras and transitions are first serialized to JSON text
     * by their own adapters and written as string values, which is the nesting fromJson unwraps.
     * Key order differs between branches, but fromJson reads fields by name.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, route: Route?) {
        // Any exception during writing goes to ErrorReporter and is not rethrown, so callers see
        // no exception.
        try {
            when (route) {
                is TabRoute -> {
                    writer.beginObject()
                    writer.name("activityClassName").value(route.activityClassName) // string
                    writer.name("fragmentClassName").value(route.fragmentClassName) // string
                    writer.name("tabIndex").value(route.tabIndex) //int
                    writer.name("type").value(route.type) //string
                    writer.name("destinationName").value(route.destinationName) //string
                    // The extras become a string such as {"id":3}. fromJson later parses it back,
                    // and the 3.0 it gets becomes the Int 3.
                    val extras = moshi.adapter<Map<String, Any?>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    ).toJson(route.extras)
                    writer.name("extras").value(extras)
                    // Because of nullSafe, a null transition serializes to the text "null" rather
                    // than failing, and fromJson checks for that literal before it calls
                    // parseTransition.
                    val activityTransition =
                        moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(route.activityTransition)
                    writer.name("activityTransition").value(activityTransition)
                    val fragmentTransition =
                        moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(route.fragmentTransition)
                    writer.name("fragmentTransition").value(fragmentTransition)
                    writer.endObject()
                }
                is FragmentRoute -> {
                    writer.beginObject()
                    writer.name("activityClassName").value(route.activityClassName) // string
                    writer.name("fragmentClassName").value(route.fragmentClassName) // string
                    writer.name("type").value(route.type) //string
                    writer.name("destinationName").value(route.destinationName) //string
                    // Written as a JSON boolean, so fromJson can read it directly with as?
                    // Boolean.
                    writer.name("isResetTabsOnChangesAllowed").value(route.isResetTabsOnChangesAllowed) //boolean
                    val extras = moshi.adapter<Map<String, Any?>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    ).toJson(route.extras)
                    writer.name("extras").value(extras)
                    val activityTransition =
                        moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(route.activityTransition)
                    writer.name("activityTransition").value(activityTransition)
                    val fragmentTransition =
                        moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(route.fragmentTransition)
                    writer.name("fragmentTransition").value(fragmentTransition)
                    writer.endObject()
                }
                is ActivityRoute -> {
                    // Only activity-level fields are written: this subtype has no fragment class
                    // name and no fragment transition.
                    writer.beginObject()
                    writer.name("activityClassName").value(route.activityClassName) // string
                    writer.name("type").value(route.type) //string
                    writer.name("destinationName").value(route.destinationName) //string
                    val extras = moshi.adapter<Map<String, Any?>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    ).toJson(route.extras)
                    writer.name("extras").value(extras)
                    val activityTransition =
                        moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(route.activityTransition)
                    writer.name("activityTransition").value(activityTransition)
                    writer.endObject()
                }
                is DialogRoute -> {
                    writer.beginObject()
                    writer.name("activityClassName").value(route.activityClassName) // string
                    writer.name("fragmentClassName").value(route.fragmentClassName) // string
                    writer.name("type").value(route.type) //string
                    writer.name("destinationName").value(route.destinationName) //string
                    val dialogTransition =
                        moshi.adapter(ScreenTransition::class.java).nullSafe().toJson(route.dialogTransition)
                    // Stored under "dialogTransition" rather than "activityTransition", and
                    // fromJson reads the same key for dialog routes.
                    writer.name("dialogTransition").value(dialogTransition)
                    writer.name("canRestore").value(route.canRestore) //Boolean
                    val extras = moshi.adapter<Map<String, Any?>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    ).toJson(route.extras)
                    writer.name("extras").value(extras)
                    writer.endObject()
                }
                else -> {
                }
            }
        } catch (exception: Exception) {
            ErrorReporter.report(exception)
        }
    }

    @Suppress("ReturnCount")
    fun parseTransition(transition: String?): ScreenTransition? {
        val anyAdapter = moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )
        val transitionMap = anyAdapter.fromJson(transition ?: return null)
        // Each value is a Double from the untyped map and is narrowed through Long to Int, the
        // same narrowing used for extras.
        val enterAnimation = (transitionMap?.get("enterAnimation") as Double?)?.toLong()?.toInt()
        val exitAnimation = (transitionMap?.get("exitAnimation") as Double?)?.toLong()?.toInt()
        val popEnterAnimation = (transitionMap?.get("popEnterAnimation") as Double?)?.toLong()?.toInt()
        val popExitAnimation = (transitionMap?.get("popExitAnimation") as Double?)?.toLong()?.toInt()
        if (enterAnimation == null || exitAnimation == null || popEnterAnimation == null ||
            popExitAnimation == null
        ) {
            return null
        }

        return ScreenTransition(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
    }
}
