/*
 * Turns JSON objects into the matching concrete StreamFilter subclass and writes them back out, as
 * a Moshi adapter for the StreamFilter supertype. Reading picks a class from the object's type
 * list, then runs a per-class check on the raw map. Only if that check passes does it hand the
 * whole map to Moshi's adapter for that class, through decode. Writing dispatches on the runtime
 * subtype to the concrete class's Moshi adapter. Nested filters inside And, Or and Not objects are
 * read through the same Moshi instance.
 */
package com.torralio.morning.filters.adapter

import com.torralio.morning.filters.StreamFilter
import com.torralio.morning.filters.model.AndStreamFilter
import com.torralio.morning.filters.model.DateRangeStreamFilter
import com.torralio.morning.filters.model.DeviceTypeStreamFilter
import com.torralio.morning.filters.model.MaxVersionStreamFilter
import com.torralio.morning.filters.model.MinVersionStreamFilter
import com.torralio.morning.filters.model.NotStreamFilter
import com.torralio.morning.filters.model.OrStreamFilter
import com.torralio.morning.filters.model.ProductCodeStreamFilter
import com.torralio.morning.filters.model.SelectionCodeStreamFilter
import com.torralio.morning.filters.model.TimeRangeStreamFilter
import com.torralio.morning.filters.model.UserServicesStreamFilter
import com.torralio.morning.filters.model.UserStatusStreamFilter
import com.torralio.morning.filters.model.VersionsStreamFilter
import com.torralio.morning.filters.model.WeekDayStreamFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import java.util.regex.PatternSyntaxException
import unnamed.DeviceType
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.StreamFilterAdapterFactory
import unnamed.StreamFilterHelper
import unnamed.UserStatus

/**
 * Holds no mutable state; every call reads only its arguments and the shared Moshi instance.
 */
internal class StreamFilterAdapter constructor(
    private val moshi: Moshi,
    private val streamFilterHelper: StreamFilterHelper
) : JsonAdapter<StreamFilter>() {
    @FromJson
    override fun fromJson(jsonReader: JsonReader): StreamFilter? {
        // Reads the entire current value at once, so the reader always moves past it; arrays,
        // strings or numbers yield null rather than an exception.
        val jsonObj = jsonReader.readJsonValue() as? Map<*, *> ?: return null
        // The first recognised name in the type list decides the filter class
        var filterClass: KClass<out StreamFilter>? = null
        // A missing type key, or a type list holding any non-string, gives an empty loop, so no
        // class is chosen and the method returns null.
        for (type in jsonObj.readValueWithFilter(StreamFilter.FilterKey.TYPE.nameKey).orEmpty()) {
            // Once a name has matched, later entries are skipped; for ["unknown", "x", <an And
            // type name>] the unknown names map to null and the And name is chosen.
            if (filterClass == null) {
                filterClass = when (type) {
                    StreamFilter.StreamFilterType.AndStreamFilter.nameType -> AndStreamFilter::class
                    StreamFilter.StreamFilterType.OrStreamFilter.nameType -> OrStreamFilter::class
                    StreamFilter.StreamFilterType.NotStreamFilter.nameType -> NotStreamFilter::class
                    StreamFilter.StreamFilterType.MinVersionStreamFilter.nameType -> MinVersionStreamFilter::class
                    StreamFilter.StreamFilterType.MaxVersionStreamFilter.nameType -> MaxVersionStreamFilter::class
                    StreamFilter.StreamFilterType.VersionsStreamFilter.nameType -> VersionsStreamFilter::class
                    StreamFilter.StreamFilterType.UserStatusStreamFilter.nameType -> UserStatusStreamFilter::class
                    StreamFilter.StreamFilterType.UserServicesStreamFilter.nameType -> UserServicesStreamFilter::class
                    StreamFilter.StreamFilterType.ProductCodeStreamFilter.nameType -> ProductCodeStreamFilter::class
                    StreamFilter.StreamFilterType.SelectionCodeStreamFilter.nameType -> SelectionCodeStreamFilter::class
                    StreamFilter.StreamFilterType.DeviceTypeStreamFilter.nameType -> DeviceTypeStreamFilter::class
                    StreamFilter.StreamFilterType.DateRangeStreamFilter.nameType -> DateRangeStreamFilter::class
                    StreamFilter.StreamFilterType.TimeRangeStreamFilter.nameType -> TimeRangeStreamFilter::class
                    StreamFilter.StreamFilterType.WeekDayStreamFilter.nameType -> WeekDayStreamFilter::class
                    else -> null
                }
            }
        }
        // Covers both an empty type list and a list whose names all fall to the else branch.
        val resolvedClass = filterClass ?: return null
        // The new instance is only used to pick a branch and is then dropped; createInstance needs
        // a constructor callable without arguments and throws otherwise, and that exception is not
        // caught here.
        return when (resolvedClass.createInstance()) {
            is AndStreamFilter ->
                decode(jsonObj, AndStreamFilter::class, "AndStreamFilter") {
                    // A missing "filters" key passes null to a nonNull adapter, which throws
                    // JsonDataException; decode catches it and returns null, as it does for an
                    // empty list.
                    moshi.adapter<List<StreamFilter>>(
                        Types.newParameterizedType(MutableList::class.java, StreamFilter::class.java)
                    ).nonNull().let { adapter ->
                        adapter.fromJsonValue(jsonObj["filters"])
                    }?.isNotEmpty() == true
                }
            is OrStreamFilter ->
                decode(jsonObj, OrStreamFilter::class, "OrStreamFilter") {
                    moshi.adapter<List<StreamFilter>>(
                        Types.newParameterizedType(MutableList::class.java, StreamFilter::class.java)
                    ).let { adapter ->
                        adapter.fromJsonValue(jsonObj["filters"])
                    }?.isNotEmpty() == true
                }
            is NotStreamFilter ->
                decode(jsonObj, NotStreamFilter::class, "NotStreamFilter") {
                    // A "filter" value that is not an object becomes null, and the nullSafe
                    // adapter then returns null, so the check fails.
                    val notFilter =
                        jsonObj["filter"] as? Map<*, *>
                    // The inner filter is decoded here only as a check; decode decodes it a second
                    // time as part of the whole NotStreamFilter.
                    moshi.adapter(StreamFilter::class.java).nullSafe()
                        .fromJsonValue(notFilter) != null
                }
            is MinVersionStreamFilter ->
                decode(
                    jsonObj,
                    MinVersionStreamFilter::class,
                    "MinVersionStreamFilter"
                ) {
                    // Both a missing key and an empty string fail the check.
                    !JsonUtils.getString(jsonObj, "version").isNullOrEmpty()
                }
            is MaxVersionStreamFilter ->
                decode(
                    jsonObj,
                    MaxVersionStreamFilter::class,
                    "MaxVersionStreamFilter"
                ) {
                    !JsonUtils.getString(jsonObj, "version").isNullOrEmpty()
                }
            is VersionsStreamFilter ->
                decode(
                    jsonObj,
                    VersionsStreamFilter::class,
                    "VersionsStreamFilter"
                ) {
                    // An empty list, a missing key or a list holding any non-string fails the
                    // check.
                    !jsonObj.readValueWithFilter("versions").isNullOrEmpty()
                }
            is UserStatusStreamFilter ->
                decode(
                    jsonObj,
                    UserStatusStreamFilter::class,
                    "UserStatusStreamFilter"
                ) {
                    // Both checks must pass: a non-empty all-string list and a "mode" string that
                    // the UserStatus adapter turns into a non-null value; a non-string mode
                    // becomes null and fails.
                    val statuses = jsonObj.readValueWithFilter("statuses")
                    val mode = jsonObj["mode"] as? String
                    val userStatus = moshi.adapter(UserStatus::class.java).nullSafe().fromJsonValue(
                        mode
                    )
                    !statuses.isNullOrEmpty() && userStatus != null
                }
            is UserServicesStreamFilter ->
                decode(
                    jsonObj,
                    UserServicesStreamFilter::class,
                    "UserServicesStreamFilter"
                ) {
                    // Reads "services" but checks "mode" with the same UserStatus adapter as the
                    // UserStatusStreamFilter branch.
                    val statuses = jsonObj.readValueWithFilter("services")
                    val mode = jsonObj["mode"] as? String
                    val userStatus = moshi.adapter(UserStatus::class.java).nullSafe().fromJsonValue(
                        mode
                    )
                    !statuses.isNullOrEmpty() && userStatus != null
                }
            is ProductCodeStreamFilter ->
                decode(
                    jsonObj,
                    ProductCodeStreamFilter::class,
                    "ProductCodeStreamFilter"
                ) {
                    // Needs at least one product code, and every entry must be a string.
                    !jsonObj.readValueWithFilter("product_codes").isNullOrEmpty()
                }
            is SelectionCodeStreamFilter ->
                decode(
                    jsonObj,
                    SelectionCodeStreamFilter::class,
                    "SelectionCodeStreamFilter",
                    catchPatternSyntax = true
                ) {
                    (jsonObj["selection_code"] as? String)?.let {
                        // An invalid pattern throws PatternSyntaxException out of the check; this
                        // branch alone passes catchPatternSyntax = true, so decode logs it and
                        // returns null instead of rethrowing.
                        JsonUtils.compilePattern(it)
                    } != null
                }
            is DeviceTypeStreamFilter ->
                decode(
                    jsonObj,
                    DeviceTypeStreamFilter::class,
                    "DeviceTypeStreamFilter"
                ) {
                    val type =
                        jsonObj["device_type"] as? String
                    // A missing or non-string "device_type" becomes null, which the nullSafe
                    // adapter returns as null, so the check fails.
                    moshi.adapter(
                        DeviceType::class.java
                    ).nullSafe().fromJsonValue(type) != null
                }
            is DateRangeStreamFilter ->
                decode(
                    jsonObj,
                    DateRangeStreamFilter::class,
                    "DateRangeStreamFilter"
                ) { true }
            is TimeRangeStreamFilter ->
                decode(
                    jsonObj,
                    TimeRangeStreamFilter::class,
                    "TimeRangeStreamFilter"
                ) { true }
            is WeekDayStreamFilter ->
                decode(
                    jsonObj,
                    WeekDayStreamFilter::class,
                    "WeekDayStreamFilter"
                ) {
                    // Only checks that the list is non-empty and all strings; the values
                    // themselves are validated, if at all, by the Moshi decode that follows.
                    !jsonObj.readValueWithFilter("week_days").isNullOrEmpty()
                }
            else -> null
        }
    }

    /**
     * The check runs inside the try, so a JsonDataException thrown while checking is also logged
     * and turned into null, the same as one thrown by the final decode.
     */
    private fun <T : StreamFilter> decode(
        jsonObj: Map<*, *>,
        clazz: KClass<T>,
        label: String,
        catchPatternSyntax: Boolean = false,
        condition: () -> Boolean
    ): StreamFilter? {
        return try {
            // Runs the cheap structural check first, so the full class decode is reached only for
            // maps that pass it.
            if (!condition.invoke()) {
                null
            } else {
                // Decodes the same map that the check examined, so the check and the decode always
                // see identical data.
                val result: Any? = moshi.adapter(clazz.java)?.nullSafe()
                    ?.fromJsonValue(jsonObj)
                result?.let { clazz.java.cast(result) }
            }
        } catch (e: JsonDataException) {
            // A malformed filter is logged and dropped as null rather than failing the surrounding
            // parse.
            Logger.d(e, "JsonDataException => Parsing $label")
            null
        } catch (e: PatternSyntaxException) {
            // Exceptions of other types, and PatternSyntaxException when the flag is false,
            // propagate to the caller.
            if (!catchPatternSyntax) throw e
            Logger.d(e, "PatternSyntaxException => Parsing $label")
            null
        }
    }

    // Returns the list only when every element is a string
    private fun Map<*, *>.readValueWithFilter(key: String): List<String>? {
        // Returns an empty list unchanged; callers decide whether empty is acceptable, and all of
        // them here treat it as a failure.
        val result = JsonUtils.getList(this, key) ?: return null
        // For ["a", 1] this is false and the method returns null; for ["a", "b"] the cast is sound
        // because every element was checked.
        return if (result.all { it is String }) {
            @Suppress("UNCHECKED_CAST") result as List<String>
        } else {
            null
        }
    }

    /**
     * The first is-branch that matches the runtime type picks the adapter.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: StreamFilter?) {
        when (value) {
            // Writes an explicit JSON null for a null filter.
            null -> writer.nullValue()
            is AndStreamFilter -> writeWith(writer, value, AndStreamFilter::class.java)
            is OrStreamFilter -> writeWith(writer, value, OrStreamFilter::class.java)
            is NotStreamFilter -> writeWith(writer, value, NotStreamFilter::class.java)
            is MinVersionStreamFilter -> writeWith(writer, value, MinVersionStreamFilter::class.java)
            is MaxVersionStreamFilter -> writeWith(writer, value, MaxVersionStreamFilter::class.java)
            is VersionsStreamFilter -> writeWith(writer, value, VersionsStreamFilter::class.java)
            is UserStatusStreamFilter -> writeWith(writer, value, UserStatusStreamFilter::class.java)
            is UserServicesStreamFilter -> writeWith(
                writer,
                value,
                UserServicesStreamFilter::class.java
            )
            is ProductCodeStreamFilter -> writeWith(writer, value, ProductCodeStreamFilter::class.java)
            is SelectionCodeStreamFilter -> writeWith(
                writer,
                value,
                SelectionCodeStreamFilter::class.java
            )
            is DeviceTypeStreamFilter -> writeWith(writer, value, DeviceTypeStreamFilter::class.java)
            is DateRangeStreamFilter -> writeWith(writer, value, DateRangeStreamFilter::class.java)
            is TimeRangeStreamFilter -> writeWith(writer, value, TimeRangeStreamFilter::class.java)
            is WeekDayStreamFilter -> writeWith(writer, value, WeekDayStreamFilter::class.java)
            else -> Unit
        }
    }

    /**
     * The class cast throws ClassCastException if value is not a clazz instance; every call site
     * passes the class it just matched with is.
     */
    private fun <T : StreamFilter> writeWith(writer: JsonWriter, value: Any, clazz: Class<T>) {
        moshi.adapter(clazz)
            ?.nullSafe()
            ?.toJson(writer, clazz.cast(value))
    }

    companion object {
        @JvmField
        val FACTORY: JsonAdapter.Factory = StreamFilterAdapterFactory
    }
}
