/*
 * Reads and writes WeekDayStreamFilter as a JSON object with the keys "type", "week_days" and
 * "user_timezone". user_timezone has a default in the class, so fromJson tracks whether it
 * appeared using a bitmask in which a set bit means "use the default". If it appeared, the primary
 * constructor is called. Otherwise a reflective constructor takes the values, the mask and a
 * marker argument and applies the default itself. That constructor is looked up once and cached
 * for later reads. toJson always writes all three keys.
 */
package fr.torralio.foundation.filters.model

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.JsonReader.Options
import unnamed.Types
import unnamed.Util
import unnamed.Util.missingProperty
import unnamed.Util.unexpectedNull

class WeekDayStreamFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeekDayStreamFilter>() {

    /**
     * The index of each name here selects the branch in fromJson.
     */
    private val options: Options = Options.of("type", "week_days", "user_timezone")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "type"
    )

    /**
     * The primitive boolean type means a JSON null for user_timezone is rejected rather than read
     * as a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "userTimezone"
    )

    /**
     * The lookup is cached and shared across threads. Concurrent first reads may each look it up,
     * and whichever value is stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<WeekDayStreamFilter>? = null

    override fun fromJson(reader: JsonReader): WeekDayStreamFilter {
        var types: List<String>? = null
        var weekDays: List<String>? = null
        var userTimezone = false
        // -1 sets every bit, so every defaultable parameter starts as "use the default". Bit 2,
        // value 4, stands for userTimezone, the third parameter.
        var constructorMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> types = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> weekDays = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("weekDays", "week_days", reader)
                2 -> {
                    userTimezone = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("userTimezone", "user_timezone", reader)
                    // Clearing bit 2 leaves -1 and ~4, which is -5, so userTimezone counts as
                    // supplied.
                    constructorMask = constructorMask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every parameter was read: the primary constructor can be used directly
        if (constructorMask == -5) {
            // types and weekDays have no defaults, so their absence still throws here.
            return WeekDayStreamFilter(
                types = types ?: throw missingProperty("type", "type", reader),
                weekDays = weekDays ?: throw missingProperty("weekDays", "week_days", reader),
                userTimezone = userTimezone
            )
        }

        // Otherwise the synthetic constructor fills in the missing defaults
        val localConstructor: Constructor<WeekDayStreamFilter> = this.constructorRef
            ?: WeekDayStreamFilter::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The mask tells the constructor which parameters to default. Without user_timezone the
        // mask stays -1, so the passed false is replaced by the declared default. Only bits whose
        // parameter declares a default are acted on. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            types ?: throw missingProperty("type", "type", reader),
            weekDays ?: throw missingProperty("weekDays", "week_days", reader),
            userTimezone,
            constructorMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WeekDayStreamFilter?) {
        // A null value must be handled by wrapping with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        listOfStringAdapter.toJson(writer, value.types)
        writer.name("week_days")
        listOfStringAdapter.toJson(writer, value.weekDays)
        writer.name("user_timezone")
        booleanAdapter.toJson(writer, value.userTimezone)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of the text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(WeekDayStreamFilter)") }
}
