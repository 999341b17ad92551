package unnamed

import com.squareup.moshi.JsonDataException

/*
 * Names the stream filters (fr.torralio.foundation.filters) read: the JSON values of their
 * "type", "mode" and "statuses" entries, and the generated adapters' helpers (Moshi's own).
 */

/** The filter names read under "type"; StreamFilterAdapter builds the class of the first known one. */
enum class FilterType(@JvmField val value: String) {
    AndStreamFilter("and"),
    OrStreamFilter("or"),
    NotStreamFilter("not"),
    MinVersionStreamFilter("min_app_version"),
    MaxVersionStreamFilter("max_app_version"),
    VersionsStreamFilter("app_versions"),
    UserStatusStreamFilter("user_status"),
    UserServicesStreamFilter("user_services"),
    ProductCodeStreamFilter("user_product_code"),
    SelectionCodeStreamFilter("user_selection_code"),
    DeviceTypeStreamFilter("device_type"),
    DateRangeStreamFilter("date_range"),
    TimeRangeStreamFilter("time_range"),
    WeekDayStreamFilter("week_day"),
    UserPrefsBoolStreamFilter("user_prefs_bool"),
    ConsentCategoriesStreamFilter("consent_categories")
}

/** Whether any or all of the listed statuses/services must hold. */
enum class FilterMode(@JvmField val value: String) {
    ANY("any"),
    ALL("all")
}

/** Whether any or all of the listed consent categories must be accepted. */
enum class ConsentMode(@JvmField val value: String) {
    ANY("any"),
    ALL("all")
}

/** Whether a date or time range filter matches inside or outside its range. */
enum class RangeMode(@JvmField val value: String) {
    IN("in"),
    OUT("out")
}

/** The user statuses a user_status filter lists. */
enum class UserStatus(@JvmField val value: String) {
    IS_LOGGED_IN("is_logged_in"),
    IS_PREMIUM("is_premium"),
    IS_SUBSCRIBER("is_subscriber"),
    HAS_ACTIVE_SUBSCRIPTION("has_active_subscription"),
    IS_NOT_LOGGED_IN("is_not_logged_in"),
    IS_NOT_PREMIUM("is_not_premium"),
    IS_NOT_SUBSCRIBER("is_not_subscriber"),
    NO_ACTIVE_SUBSCRIPTION("no_active_subscription")
}

/** The generated adapters' helpers: Moshi's internal Util. */
object Util {
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<*> = com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER!!

    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader)

    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader)
}
