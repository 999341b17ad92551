/*
 * Converts stream filter JSON to and from the StreamFilter model classes. On read it dispatches on
 * a "type" array in the JSON, and on write on the runtime class. Reading takes one whole value
 * from the reader and picks a concrete filter class from the first recognised name in that array.
 * It builds a throwaway instance of that class only to choose a branch, runs branch-specific
 * checks on the raw map, then hands the same map to Moshi's adapter for that class. Composite
 * filters check their children through Moshi adapters for StreamFilter, so nested filters may be
 * decoded more than once. Writing delegates to the Moshi adapter of the matching concrete class.
 */
package fr.torralio.foundation.filters.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.model.AndStreamFilter
import fr.torralio.foundation.filters.model.ConsentCategoriesStreamFilter
import fr.torralio.foundation.filters.model.DateRangeStreamFilter
import fr.torralio.foundation.filters.model.DeviceTypeStreamFilter
import fr.torralio.foundation.filters.model.MaxVersionStreamFilter
import fr.torralio.foundation.filters.model.MinVersionStreamFilter
import fr.torralio.foundation.filters.model.NotStreamFilter
import fr.torralio.foundation.filters.model.OrStreamFilter
import fr.torralio.foundation.filters.model.ProductCodeStreamFilter
import fr.torralio.foundation.filters.model.SelectionCodeStreamFilter
import fr.torralio.foundation.filters.model.TimeRangeStreamFilter
import fr.torralio.foundation.filters.model.UserPrefsBoolStreamFilter
import fr.torralio.foundation.filters.model.UserServicesStreamFilter
import fr.torralio.foundation.filters.model.UserStatusStreamFilter
import fr.torralio.foundation.filters.model.VersionsStreamFilter
import fr.torralio.foundation.filters.model.WeekDayStreamFilter

import java.util.regex.PatternSyntaxException

import kotlin.reflect.KClass

import unnamed.AdapterUtils
import unnamed.ConsentMode
import unnamed.DeviceType
import unnamed.FilterMode
import unnamed.FilterType
import unnamed.FromJson
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Logger
import unnamed.StreamFilterFactory
import unnamed.ToJson
import unnamed.TypeUtil

/**
 * Keeps the Moshi instance to look up per-class adapters. The checks in this class only decide
 * whether a map is accepted, while field mapping is left to those adapters. Input that is not a
 * map, names no known type, or fails a branch's check yields null instead of a filter.
 */
class StreamFilterAdapter(private val moshi: Moshi, factory: StreamFilterFactory) :
    JsonAdapter<StreamFilter>() {

    /**
     * Any JsonDataException raised while decoding a recognised type is logged and turned into
     * null. Other exceptions propagate to the caller, such as the IllegalArgumentException from
     * the constructor lookup below.
     */
    @FromJson
    override fun fromJson(jsonReader: JsonReader): StreamFilter? {
        // Reads the entire next value as plain Kotlin objects (maps, lists, strings, numbers,
        // booleans or null). The reader has therefore moved past the value whichever branch runs
        // afterwards, and the checks below work on the raw map.
        val map = jsonReader.readJsonValue()
        // Anything other than a JSON object, for example an array or a bare string, gives null.
        return when {
            map is Map<*, *> -> {
                // A missing or non-array "type" becomes null here.
                val type = map["type"] as? List<*>
                // If any entry is not a string, the whole list is discarded. With a null list the
                // comparison with true is false, so the else branch runs and the safe cast also
                // yields null. Example: ["x", 1] gives null, and [] gives an empty list that then
                // matches no class.
                val types = if (type?.any { it !is String } == true) {
                    null
                } else {
                    type as? List<String>
                }

                // The first known type name decides which filter class is built
                val clazz = types?.fold<String, KClass<out StreamFilter>?>(
                    null,
                    { acc, value ->
                        acc ?: when (value) {
                            // Example: for a type list [unknown, A, B] where A and B are both
                            // known names, the accumulator stays null after the unknown entry and
                            // becomes A's class. The acc ?: short-circuit then keeps A, so B is
                            // ignored. An all-unknown or empty list leaves clazz null.
                            FilterType.AndStreamFilter.value -> AndStreamFilter::class
                            FilterType.OrStreamFilter.value -> OrStreamFilter::class
                            FilterType.NotStreamFilter.value -> NotStreamFilter::class
                            FilterType.MinVersionStreamFilter.value -> MinVersionStreamFilter::class
                            FilterType.MaxVersionStreamFilter.value -> MaxVersionStreamFilter::class
                            FilterType.VersionsStreamFilter.value -> VersionsStreamFilter::class
                            FilterType.UserStatusStreamFilter.value -> UserStatusStreamFilter::class
                            FilterType.UserServicesStreamFilter.value -> UserServicesStreamFilter::class
                            FilterType.ProductCodeStreamFilter.value -> ProductCodeStreamFilter::class
                            FilterType.SelectionCodeStreamFilter.value -> SelectionCodeStreamFilter::class
                            FilterType.DeviceTypeStreamFilter.value -> DeviceTypeStreamFilter::class
                            FilterType.DateRangeStreamFilter.value -> DateRangeStreamFilter::class
                            FilterType.TimeRangeStreamFilter.value -> TimeRangeStreamFilter::class
                            FilterType.WeekDayStreamFilter.value -> WeekDayStreamFilter::class
                            FilterType.UserPrefsBoolStreamFilter.value -> UserPrefsBoolStreamFilter::class
                            FilterType.ConsentCategoriesStreamFilter.value -> ConsentCategoriesStreamFilter::class
                            else -> null
                        }
                    }
                )

                // The instance exists only so the when below can branch with is checks. It is
                // never returned, since every branch that succeeds decodes a fresh object from the
                // map.
                val instance = clazz?.let { kClass ->
                    val constructor =
                        kClass.constructors.singleOrNull { it.parameters.all { parameter -> parameter.isOptional } }
                            ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $kClass")
                    // singleOrNull needs exactly one constructor whose parameters all have
                    // defaults; a zero-parameter constructor counts, since all on an empty list is
                    // true. Zero or several such constructors throw, and that exception is not
                    // caught in this method. callBy with an empty map then relies on every
                    // default.
                    constructor.callBy(mapOf())
                }

                // Each branch applies its own precondition to the raw map and returns null when it
                // fails. An accepted filter always comes from Moshi's adapter for that class,
                // applied to the whole map. A null instance, from no known type, falls to the else
                // branch and gives null.
                when (instance) {
                    is AndStreamFilter -> {
                        // The filter list is decoded here only as a check. Its result is dropped
                        // and the full map is decoded again below.
                        val filters = map["filters"]
                        try {
                            // nullSafe makes a missing or null "filters" decode to null, which
                            // skips the let and returns null. A value that does not fit
                            // List<StreamFilter> raises JsonDataException instead.
                            @Suppress("UNCHECKED_CAST")
                            (moshi.adapter<List<StreamFilter>>(
                                TypeUtil.newParameterizedType(
                                    List::class.java,
                                    StreamFilter::class.java
                                ),
                                AdapterUtils.NO_ANNOTATIONS,
                                null
                            ).nullSafe().fromJsonValue(filters))?.let {
                                // An empty list is rejected, e.g. "filters": [] yields null, so an
                                // accepted AND filter always has at least one entry.
                                if (it.isNotEmpty()) {
                                    moshi.adapter(AndStreamFilter::class.java).nullSafe()
                                        .fromJsonValue(map)
                                } else {
                                    null
                                }
                            }
                        } catch (e: JsonDataException) {
                            // Decoding errors in the children and in the AND filter itself both
                            // land here, and the whole AND filter is dropped.
                            Logger.error()
                            null
                        }
                    }
                    is OrStreamFilter -> {
                        // Same rules as the AND branch: missing, null or empty "filters" yields
                        // null. A decoding error in any child or in the OR filter is logged and
                        // drops it.
                        val filters = map["filters"]
                        try {
                            (moshi.adapter<List<StreamFilter>>(
                                TypeUtil.newParameterizedType(
                                    List::class.java,
                                    StreamFilter::class.java
                                ),
                                AdapterUtils.NO_ANNOTATIONS,
                                null
                            ).nullSafe().fromJsonValue(filters))?.let {
                                if (it.isNotEmpty()) {
                                    moshi.adapter(OrStreamFilter::class.java).nullSafe()
                                        .fromJsonValue(map)
                                } else {
                                    null
                                }
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is NotStreamFilter -> {
                        // The child must be a JSON object. An array or string casts to null,
                        // nullSafe then decodes null to null, and the NOT filter is rejected.
                        val filter = map["filter"] as? Map<*, *>
                        try {
                            // The child is decoded only to test it. If the StreamFilter adapter
                            // returns null for it, the let is skipped and the NOT filter is
                            // dropped.
                            moshi.adapter(StreamFilter::class.java).nullSafe().fromJsonValue(filter)
                                ?.let {
                                    moshi.adapter(NotStreamFilter::class.java).nullSafe()
                                        .fromJsonValue(map)
                                }
                        } catch (e: JsonDataException) {
                            // Errors from decoding the child and from decoding the NOT filter are
                            // both handled here.
                            Logger.error()
                            null
                        }
                    }
                    is MinVersionStreamFilter -> {
                        try {
                            // The version must be a non-empty string. Both "" and a number such as
                            // 3 give null without calling the class adapter.
                            val version = map["version"] as? String
                            if (version?.isNotEmpty() == true) {
                                moshi.adapter(MinVersionStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is MaxVersionStreamFilter -> {
                        try {
                            // Same check as the minimum version branch.
                            val version = map["version"] as? String
                            if (version?.isNotEmpty() == true) {
                                moshi.adapter(MaxVersionStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is VersionsStreamFilter -> {
                        try {
                            // Every entry must be a string and the list must have at least one, so
                            // ["1.0", 2] and [] are both rejected.
                            val type = map["versions"] as? List<*>
                            val versions =
                                if (type?.any { it !is String } == true) null else type as? List<String>
                            if (!versions.isNullOrEmpty()) {
                                moshi.adapter(VersionsStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is UserStatusStreamFilter -> {
                        try {
                            val type = map["statuses"] as? List<*>
                            val statuses =
                                if (type?.any { it !is String } == true) {
                                    null
                                } else {
                                    type as? List<String>
                                }

                            // A non-string mode becomes null before decoding, nullSafe then
                            // returns null, and the filter is rejected. If the FilterMode adapter
                            // throws JsonDataException for a string, the catch below turns that
                            // into null.
                            val modeString = map["mode"] as? String
                            val mode = moshi.adapter(FilterMode::class.java).nullSafe()
                                .fromJsonValue(modeString)

                            // Both conditions must hold: at least one status string and a decoded
                            // mode. Failing either returns null.
                            if (!(statuses.isNullOrEmpty() || mode == null)) {
                                moshi.adapter(UserStatusStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is UserServicesStreamFilter -> {
                        try {
                            // Same checks as the user status branch, applied to "services" and
                            // "mode".
                            val type = map["services"] as? List<*>
                            val services =
                                if (type?.any { it !is String } == true) {
                                    null
                                } else {
                                    type as? List<String>
                                }

                            val modeString = map["mode"] as? String
                            val mode = moshi.adapter(FilterMode::class.java).nullSafe()
                                .fromJsonValue(modeString)

                            if (!(services.isNullOrEmpty() || mode == null)) {
                                moshi.adapter(UserServicesStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is ProductCodeStreamFilter -> {
                        try {
                            // Requires a non-empty list made only of strings.
                            val type = map["product_codes"] as? List<*>
                            val productCodes =
                                if (type?.any { it !is String } == true) {
                                    null
                                } else {
                                    type as? List<String>
                                }

                            if (!productCodes.isNullOrEmpty()) {
                                moshi.adapter(ProductCodeStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is SelectionCodeStreamFilter -> {
                        try {
                            // An invalid pattern is logged and treated as missing
                            val selectionCodePattern =
                                (map["selection_code"] as? String)?.let {
                                    try {
                                        // The compiled Regex is used only to test the pattern and
                                        // is then dropped. The adapter below is given the original
                                        // map.
                                        Regex(it)
                                    } catch (e: Exception) {
                                        Logger.warn()
                                        null
                                    }
                                }
                            // A missing or non-string "selection_code" also leaves this null, so
                            // it is rejected the same way as an invalid pattern.
                            if (selectionCodePattern != null) {
                                moshi.adapter(SelectionCodeStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        } catch (e: PatternSyntaxException) {
                            Logger.error()
                            null
                        }
                    }
                    is DeviceTypeStreamFilter -> {
                        try {
                            // A missing or non-string device type becomes null, which nullSafe
                            // decodes to null, so the filter is rejected.
                            val deviceTypeString = map["device_type"] as? String

                            val deviceType = moshi.adapter(DeviceType::class.java).nullSafe()
                                .fromJsonValue(deviceTypeString)

                            if (deviceType != null) {
                                moshi.adapter(DeviceTypeStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is DateRangeStreamFilter -> {
                        try {
                            // No pre-check here: whatever the class adapter accepts is kept, and
                            // only its JsonDataException is turned into null.
                            moshi.adapter(DateRangeStreamFilter::class.java).nullSafe()
                                .fromJsonValue(map)
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is TimeRangeStreamFilter -> {
                        try {
                            // Same handling as the date range branch, with no pre-check.
                            moshi.adapter(TimeRangeStreamFilter::class.java).nullSafe()
                                .fromJsonValue(map)
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is WeekDayStreamFilter -> {
                        try {
                            // Requires a non-empty list of strings. The day names themselves are
                            // not checked here.
                            val type = map["week_days"] as? List<*>
                            val weekDays = if (type?.any { it !is String } == true) {
                                null
                            } else {
                                type as? List<String>
                            }
                            if (!weekDays.isNullOrEmpty()) {
                                moshi.adapter(WeekDayStreamFilter::class.java).nullSafe()
                                    .fromJsonValue(map)
                            } else {
                                null
                            }
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is UserPrefsBoolStreamFilter -> {
                        try {
                            // Same handling as the date range branch, with no pre-check on the
                            // map.
                            moshi.adapter(UserPrefsBoolStreamFilter::class.java).nullSafe()
                                .fromJsonValue(map)
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    is ConsentCategoriesStreamFilter -> {
                        try {
                            val type = map["categories"] as? List<*>
                            // Unlike the other list branches, an empty list passes here; only a
                            // missing list or a non-string entry is rejected. The ?: return null
                            // leaves fromJson at once with null.
                            val categories =
                                if (type?.any { it !is String } == true) {
                                    null
                                } else {
                                    type as? List<String>
                                } ?: return null

                            // The consent mode must decode to a non-null value, otherwise fromJson
                            // returns null before the class adapter runs. A non-string mode
                            // becomes null first.
                            val modeString = map["mode"] as? String
                            val mode = moshi.adapter(ConsentMode::class.java).nullSafe()
                                .fromJsonValue(modeString) ?: return null

                            // The checked categories and mode are dropped, and the class adapter
                            // decodes the whole map.
                            moshi.adapter(ConsentCategoriesStreamFilter::class.java).nullSafe()
                                .fromJsonValue(map)
                        } catch (e: JsonDataException) {
                            Logger.error()
                            null
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Picks the adapter from the runtime class of the value. A StreamFilter whose class matches
     * none of these branches writes nothing. Adding a new filter class therefore needs a branch
     * here as well as in the type fold and the when of fromJson.
     */
    @ToJson
    override fun toJson(jsonWriter: JsonWriter, streamFilter: StreamFilter?) {
        when (streamFilter) {
            is AndStreamFilter ->
                moshi.adapter(AndStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is OrStreamFilter ->
                moshi.adapter(OrStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is NotStreamFilter ->
                moshi.adapter(NotStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is MinVersionStreamFilter ->
                moshi.adapter(MinVersionStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is MaxVersionStreamFilter ->
                moshi.adapter(MaxVersionStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is VersionsStreamFilter ->
                moshi.adapter(VersionsStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is UserStatusStreamFilter ->
                moshi.adapter(UserStatusStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is UserServicesStreamFilter ->
                moshi.adapter(UserServicesStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is ProductCodeStreamFilter ->
                moshi.adapter(ProductCodeStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is SelectionCodeStreamFilter ->
                moshi.adapter(SelectionCodeStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is DeviceTypeStreamFilter ->
                moshi.adapter(DeviceTypeStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is DateRangeStreamFilter ->
                moshi.adapter(DateRangeStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is TimeRangeStreamFilter ->
                moshi.adapter(TimeRangeStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is WeekDayStreamFilter ->
                moshi.adapter(WeekDayStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is UserPrefsBoolStreamFilter ->
                moshi.adapter(UserPrefsBoolStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            is ConsentCategoriesStreamFilter ->
                moshi.adapter(ConsentCategoriesStreamFilter::class.java).nullSafe()
                    .toJson(jsonWriter, streamFilter)
            null -> jsonWriter.H(null)
        }
    }
}
