/*
 * Converts JSON to and from the StreamFilter hierarchy through Moshi. fromJson reads the whole
 * value as a map and picks a concrete filter class from the "type" list. It checks the fields that
 * class needs, then hands the same map to Moshi's adapter for that class. toJson dispatches on the
 * runtime class to that class's adapter. Nested filters in the And, Or and Not branches are read
 * through the same Moshi instance. A JsonDataException in any branch is logged and turns into a
 * null result instead of propagating.
 */
package fr.torralio.common.filters.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import fr.torralio.common.filters.StreamFilter
import fr.torralio.common.filters.StreamFilterParsingHelper
import fr.torralio.common.filters.model.AndStreamFilter
import fr.torralio.common.filters.model.DateRangeStreamFilter
import fr.torralio.common.filters.model.DeviceTypeStreamFilter
import fr.torralio.common.filters.model.MaxVersionStreamFilter
import fr.torralio.common.filters.model.MinVersionStreamFilter
import fr.torralio.common.filters.model.NotStreamFilter
import fr.torralio.common.filters.model.OrStreamFilter
import fr.torralio.common.filters.model.ProductCodeStreamFilter
import fr.torralio.common.filters.model.SelectionCodeStreamFilter
import fr.torralio.common.filters.model.TimeRangeStreamFilter
import fr.torralio.common.filters.model.UserServicesStreamFilter
import fr.torralio.common.filters.model.UserStatusStreamFilter
import fr.torralio.common.filters.model.VersionsStreamFilter
import fr.torralio.common.filters.model.WeekDayStreamFilter
import unnamed.DeviceType
import unnamed.Logger
import unnamed.MapParser
import unnamed.UserStatusMode
import java.util.regex.PatternSyntaxException
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

/**
 * Json adapter for [StreamFilter].
 *
 * @property moshi [Moshi] used to get the adapters of each filter type
 * @property streamFilterParsingHelper [StreamFilterParsingHelper]
 */
internal class StreamFilterAdapter(
    private val moshi: Moshi,
    private val streamFilterParsingHelper: StreamFilterParsingHelper
) : JsonAdapter<StreamFilter>() {
    /**
     * From json.
     *
     * @param reader [JsonReader]
     * @return [StreamFilter]
     */
    @FromJson
    override fun fromJson(reader: JsonReader): StreamFilter? {
        // readJsonValue consumes the whole value even when it is not an object, so an array,
        // string or null input leaves the reader past that value and yields null. If the "type"
        // list is empty or holds any non-string, no class is chosen and the result is null. The
        // chosen KClass is instantiated with createInstance only so the when below can branch on
        // it. createInstance throws if the class has no constructor callable without arguments.
        val map = reader.readJsonValue() as? Map<*, *> ?: return null

        // The first known type of the "type" list (which must only hold strings) gives the filter class
        return MapParser.getList(map, StreamFilter.FilterKey.TYPE.value)
            ?.takeIf { list -> list.isNotEmpty() && list.all { it is String } }
            ?.fold<Any?, KClass<out StreamFilter>?>(null) { acc, next ->

                acc ?: typeFor(next)
            }?.createInstance()
            ?.let { filter ->
                when(filter) {
                    is AndStreamFilter -> {
                        // nonNull makes a missing or null "filters" entry throw JsonDataException,
                        // which the catch below turns into null. An empty list is rejected by
                        // takeIf.
                        try {
                            moshi.adapter<List<StreamFilter>>(
                                Types.newParameterizedType(List::class.java, StreamFilter::class.java)
                            ).nonNull().fromJsonValue(map["filters"])?.takeIf { it.isNotEmpty() }?.let {
                                // The parsed children only gate this call; they are not reused.
                                // parseFilter parses the whole map again through AndStreamFilter's
                                // own adapter.
                                parseFilter<AndStreamFilter>(map)
                            }
                        } catch (e: JsonDataException) {
                            // Logging and returning null here makes the whole fromJson call return
                            // null for a malformed And filter, rather than failing the caller.
                            Logger.d(e, "JsonDataException => Parsing AndStreamFilter")

                            null
                        }
                    }
                    is OrStreamFilter -> {
                        try {
                            // Unlike the And branch there is no nonNull, so a missing or null
                            // "filters" entry gives null through the collection adapter and ends
                            // quietly without reaching the log.
                            moshi.adapter<List<StreamFilter>>(
                                Types.newParameterizedType(List::class.java, StreamFilter::class.java)
                            ).fromJsonValue(map["filters"])?.takeIf { it.isNotEmpty() }?.let {
                                // As with And, the children are parsed only to check that at least
                                // one exists, and the full map is parsed again here.
                                parseFilter<OrStreamFilter>(map)
                            }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing OrStreamFilter")

                            null
                        }
                    }
                    is NotStreamFilter -> {
                        try {
                            // Only a JSON object under "filter" is passed on; any other value
                            // becomes null, and nullSafe maps that to null, so the branch yields
                            // null without an exception.
                            map["filter"].takeIf { it is Map<*, *> }
                                .let { moshi.adapter(StreamFilter::class.java).nullSafe().fromJsonValue(it) }
                                ?.let {
                                    // The nested filter only has to be non-null; NotStreamFilter's
                                    // adapter then reads the whole map, including "filter", a
                                    // second time.
                                    parseFilter<NotStreamFilter>(map)
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing NotStreamFilter")

                            null
                        }
                    }
                    is MinVersionStreamFilter -> {
                        try {
                            // "version" must be a non-empty string; for example "" is rejected by
                            // takeIf and the result is null.
                            MapParser.getString(map, "version")?.takeIf { !it.isNullOrEmpty() }?.let {
                                parseFilter<MinVersionStreamFilter>(map)
                            }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing MinVersionStreamFilter")

                            null
                        }
                    }
                    is MaxVersionStreamFilter -> {
                        try {
                            // Same gate as the minimum-version branch: an empty or absent
                            // "version" gives null.
                            MapParser.getString(map, "version")?.takeIf { !it.isNullOrEmpty() }?.let {
                                parseFilter<MaxVersionStreamFilter>(map)
                            }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing MaxVersionStreamFilter")

                            null
                        }
                    }
                    is VersionsStreamFilter -> {
                        try {
                            // Every entry must be a string; for example ["1.0", 2] fails the all
                            // check and gives null, as does an empty or missing list.
                            MapParser.getList(map, "versions")
                                .takeIf { list -> !list.isNullOrEmpty() && list.all { it is String } }?.let {
                                    parseFilter<VersionsStreamFilter>(map)
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing VersionsStreamFilter")

                            null
                        }
                    }
                    is UserStatusStreamFilter -> {
                        try {
                            // The mode is converted before the statuses check is applied. An
                            // unknown mode string can therefore throw JsonDataException through
                            // Moshi's enum handling even when "statuses" is invalid. A null
                            // statuses list still blocks the result afterwards. For example,
                            // "statuses": ["a"] with no "mode" gives null.
                            MapParser.getList(map, "statuses")
                                ?.takeIf { list -> !list.isNullOrEmpty() && list.all { it is String } }
                                .let { statuses ->
                                    map["mode"].takeIf { it is String }
                                        .let { moshi.adapter(UserStatusMode::class.java).nullSafe().fromJsonValue(it) }
                                        ?.takeIf { statuses != null}?.let {
                                            parseFilter<UserStatusStreamFilter>(map)
                                        }
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing UserStatusStreamFilter")

                            null
                        }
                    }
                    is UserServicesStreamFilter -> {
                        try {
                            // Same two-step gate as the status branch, applied to "services".
                            // "mode" here is also converted with the UserStatusMode adapter.
                            MapParser.getList(map, "services")
                                ?.takeIf { list -> !list.isNullOrEmpty() && list.all { it is String } }
                                .let { services ->
                                    map["mode"].takeIf { it is String }
                                        .let { moshi.adapter(UserStatusMode::class.java).nullSafe().fromJsonValue(it) }
                                        ?.takeIf { services != null}?.let {
                                            parseFilter<UserServicesStreamFilter>(map)
                                        }
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing UserServicesStreamFilter")

                            null
                        }
                    }
                    is ProductCodeStreamFilter -> {
                        try {
                            // "product_codes" must be a non-empty list of strings; a missing key,
                            // an empty list or any non-string entry gives null.
                            MapParser.getList(map, "product_codes")
                                .takeIf { list -> !list.isNullOrEmpty() && list.all { it is String } }?.let {
                                    parseFilter<ProductCodeStreamFilter>(map)
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing ProductCodeStreamFilter")

                            null
                        }
                    }
                    is SelectionCodeStreamFilter -> {
                        // The compiled value from "selection_code" is only checked for non-null
                        // and then discarded. A non-string value gives null without logging. A
                        // pattern that fails with PatternSyntaxException is logged and also gives
                        // null.
                        try {
                            (map["selection_code"] as? String)
                                ?.let { MapParser.compilePattern(it) }
                                ?.let {
                                    parseFilter<SelectionCodeStreamFilter>(map)
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing SelectionCodeStreamFilter")

                            null
                        } catch (e: PatternSyntaxException) {
                            Logger.d(e, "PatternSyntaxException => Parsing SelectionCodeStreamFilter")

                            null
                        }
                    }
                    is DeviceTypeStreamFilter -> {
                        try {
                            // A non-string "device_type" becomes null and ends the branch. A
                            // string with no matching DeviceType throws JsonDataException through
                            // the enum adapter and is caught below.
                            map["device_type"].takeIf { it is String }
                                .let { moshi.adapter(DeviceType::class.java).nullSafe().fromJsonValue(it) }
                                ?.let {
                                    parseFilter<DeviceTypeStreamFilter>(map)
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing DeviceTypeStreamFilter")

                            null
                        }
                    }
                    is DateRangeStreamFilter -> {
                        try {
                            // No field is checked first, so rejecting bad input depends entirely
                            // on DateRangeStreamFilter's adapter throwing JsonDataException. Any
                            // other exception type propagates.
                            parseFilter<DateRangeStreamFilter>(map)
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing DateRangeStreamFilter")

                            null
                        }
                    }
                    is TimeRangeStreamFilter -> {
                        try {
                            // Like the date range, relies only on TimeRangeStreamFilter's adapter
                            // to reject bad input.
                            parseFilter<TimeRangeStreamFilter>(map)
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing TimeRangeStreamFilter")

                            null
                        }
                    }
                    is WeekDayStreamFilter -> {
                        try {
                            // "week_days" must be a non-empty list of strings. The values
                            // themselves are not checked here and are left to the class's adapter.
                            MapParser.getList(map, "week_days")
                                .takeIf { list -> !list.isNullOrEmpty() && list.all { it is String } }?.let {
                                    parseFilter<WeekDayStreamFilter>(map)
                                }
                        } catch (e: JsonDataException) {
                            Logger.d(e, "JsonDataException => Parsing WeekDayStreamFilter")

                            null
                        }
                    }
                    else -> null // Unreached
                }
            }
    }

    /**
     * To json.
     *
     * @param writer [JsonWriter]
     * @param filter [StreamFilter?]
     */
    @ToJson
    override fun toJson(writer: JsonWriter, filter: StreamFilter?) {
        // Dispatch uses the runtime class so each filter is written by its own adapter rather than
        // through StreamFilter. A subtype not listed matches else and writes nothing.
        when (filter) {
            null -> writer.nullValue()
            is AndStreamFilter -> writeFilter(writer, AndStreamFilter::class.java, filter)
            is OrStreamFilter -> writeFilter(writer, OrStreamFilter::class.java, filter)
            is NotStreamFilter -> writeFilter(writer, NotStreamFilter::class.java, filter)
            is MinVersionStreamFilter -> writeFilter(writer, MinVersionStreamFilter::class.java, filter)
            is MaxVersionStreamFilter -> writeFilter(writer, MaxVersionStreamFilter::class.java, filter)
            is VersionsStreamFilter -> writeFilter(writer, VersionsStreamFilter::class.java, filter)
            is UserStatusStreamFilter -> writeFilter(writer, UserStatusStreamFilter::class.java, filter)
            is UserServicesStreamFilter -> writeFilter(writer, UserServicesStreamFilter::class.java, filter)
            is ProductCodeStreamFilter -> writeFilter(writer, ProductCodeStreamFilter::class.java, filter)
            is SelectionCodeStreamFilter -> writeFilter(writer, SelectionCodeStreamFilter::class.java, filter)
            is DeviceTypeStreamFilter -> writeFilter(writer, DeviceTypeStreamFilter::class.java, filter)
            is DateRangeStreamFilter -> writeFilter(writer, DateRangeStreamFilter::class.java, filter)
            is TimeRangeStreamFilter -> writeFilter(writer, TimeRangeStreamFilter::class.java, filter)
            is WeekDayStreamFilter -> writeFilter(writer, WeekDayStreamFilter::class.java, filter)
            else -> Unit // Do nothing
        }
    }

    /**
     * Parse filter.
     *
     * @param T
     * @param map [Map<*, *>]
     * @return [T?]
     */
    private inline fun <reified T : StreamFilter> parseFilter(map: Map<*, *>): T? {
        // The map is fed back through Moshi as a JSON value, so the concrete adapter sees the same
        // keys the checks above looked at. The as? cast turns a result of another type into null.
        return (moshi.adapter(T::class.java)?.nullSafe()?.fromJsonValue(map) as? T)
    }

    /**
     * Write filter.
     *
     * @param T
     * @param writer [JsonWriter]
     * @param type [Class<T>]
     * @param filter [T]
     */
    private fun <T : StreamFilter> writeFilter(writer: JsonWriter, type: Class<T>, filter: T) {
        // The keys written, including whether a "type" entry appears, come entirely from the
        // adapter Moshi returns for the given class.
        moshi.adapter(type)?.nullSafe()?.toJson(writer, filter)
    }

    /**
     * Returns the corresponding [StreamFilter::class] for the given [filterString] or null if there is no match.
     */
    private fun typeFor(filterString: Any?): KClass<out StreamFilter>? = when (filterString) {
        // Matching uses plain equality with each FilterType value, so it is exact and
        // case-sensitive. If two values were equal, the first branch listed would win. Anything
        // unmatched falls to null, which lets the fold in fromJson move on to the next entry.
        StreamFilter.FilterType.AndStreamFilter.value -> AndStreamFilter::class
        StreamFilter.FilterType.OrStreamFilter.value -> OrStreamFilter::class
        StreamFilter.FilterType.NotStreamFilter.value -> NotStreamFilter::class
        StreamFilter.FilterType.MinVersionStreamFilter.value -> MinVersionStreamFilter::class
        StreamFilter.FilterType.MaxVersionStreamFilter.value -> MaxVersionStreamFilter::class
        StreamFilter.FilterType.VersionsStreamFilter.value -> VersionsStreamFilter::class
        StreamFilter.FilterType.UserStatusStreamFilter.value -> UserStatusStreamFilter::class
        StreamFilter.FilterType.UserServicesStreamFilter.value -> UserServicesStreamFilter::class
        StreamFilter.FilterType.ProductCodeStreamFilter.value -> ProductCodeStreamFilter::class
        StreamFilter.FilterType.SelectionCodeStreamFilter.value -> SelectionCodeStreamFilter::class
        StreamFilter.FilterType.DeviceTypeStreamFilter.value -> DeviceTypeStreamFilter::class
        StreamFilter.FilterType.DateRangeStreamFilter.value -> DateRangeStreamFilter::class
        StreamFilter.FilterType.TimeRangeStreamFilter.value -> TimeRangeStreamFilter::class
        StreamFilter.FilterType.WeekDayStreamFilter.value -> WeekDayStreamFilter::class
        else -> null
    }
}
