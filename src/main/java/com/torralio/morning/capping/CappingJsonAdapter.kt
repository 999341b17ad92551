/*
 * Turns a JSON object of capping settings into a Capping and back. Three adapters from the given
 * Moshi read the boolean, string and double values, keyed by the snake_case names in options.
 * While reading, fromJson clears one bit of mask for each key it sees. When all fifteen keys were
 * present, it calls Capping's plain constructor. Otherwise it calls the constructor that also
 * takes the mask, so the keys still marked absent get Capping's declared defaults; that
 * constructor is looked up by reflection once and kept in constructorRef.
 */
package com.torralio.morning.capping

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class CappingJsonAdapter(moshi: Moshi) : JsonAdapter<Capping>() {
    /**
     * A key's position in this list is the index selectName returns and the bit that the matching
     * branch clears; for example, "ping_url" is index 4 and clears 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "hello_url", "hello_to_ping_interval", "hello_failure_interval", "ping_url", "ping_success_interval", "ping_failure_interval", "switch_to_stay_tuned_interval", "stay_tuned_url", "stay_tuned_success_interval", "stay_tuned_failure_interval", "stay_tuned_to_hello_interval", "stop_session_delay", "blocking_min_delay", "bye_url")

    /**
     * The third argument names the property in Moshi's error messages. The double adapter below
     * serves all ten interval and delay fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "helloUrl")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "helloToPingInterval")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; two threads
     * racing on first use both do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Capping>? = null

    override fun toString(): String = MarginUtils.buildString(29, "GeneratedJsonAdapter(Capping)")

    override fun fromJson(reader: JsonReader): Capping {
        var active: Boolean? = null
        var helloUrl: String? = null
        var helloToPingInterval: Double? = null
        var helloFailureInterval: Double? = null
        var pingUrl: String? = null
        var pingSuccessInterval: Double? = null
        var pingFailureInterval: Double? = null
        var switchToStayTunedInterval: Double? = null
        var stayTunedUrl: String? = null
        var stayTunedSuccessInterval: Double? = null
        var stayTunedFailureInterval: Double? = null
        var stayTunedToHelloInterval: Double? = null
        var stopSessionDelay: Double? = null
        var blockingMinDelay: Double? = null
        var byeUrl: String? = null
        // Starts with all 32 bits set; a bit still set among the low fifteen means its key was not
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed on as the
                    // value rather than replaced by the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    helloUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    helloToPingInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    helloFailureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    pingUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    pingSuccessInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    pingFailureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    switchToStayTunedInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    stayTunedUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    stayTunedSuccessInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    stayTunedFailureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    stayTunedToHelloInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    stopSessionDelay = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    blockingMinDelay = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    byeUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x7fff has only the low fifteen bits cleared, so this holds only when every key
        // appeared at least once. A repeated key clears the same bit again, and its last value
        // wins.
        if (mask == 0x7fff.inv()) {
            return Capping(active, helloUrl, helloToPingInterval, helloFailureInterval, pingUrl, pingSuccessInterval, pingFailureInterval, switchToStayTunedInterval, stayTunedUrl, stayTunedSuccessInterval, stayTunedFailureInterval, stayTunedToHelloInterval, stopSessionDelay, blockingMinDelay, byeUrl)
        }
        // The parameter list mirrors the fifteen properties, then adds the Int mask and the marker
        // type of Kotlin's default-argument constructor. Example: a body with only active and
        // bye_url clears 0x1 and 0x4000 from -1, so bits 0x2 through 0x2000 stay set and those
        // thirteen take their defaults.
        val localConstructor: Constructor<Capping> = this.constructorRef ?: Capping::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; the mask tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(active, helloUrl, helloToPingInterval, helloFailureInterval, pingUrl, pingSuccessInterval, pingFailureInterval, switchToStayTunedInterval, stayTunedUrl, stayTunedSuccessInterval, stayTunedFailureInterval, stayTunedToHelloInterval, stopSessionDelay, blockingMinDelay, byeUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Capping?) {
        // A null Capping goes to ErrorLogger.throwNullPointer before anything is written.
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, each under the name fromJson matches it with.
        writer.beginObject()
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("hello_url")
        nullableStringAdapter.toJson(writer, value_.helloUrl)
        writer.name("hello_to_ping_interval")
        nullableDoubleAdapter.toJson(writer, value_.helloToPingInterval)
        writer.name("hello_failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.helloFailureInterval)
        writer.name("ping_url")
        nullableStringAdapter.toJson(writer, value_.pingUrl)
        writer.name("ping_success_interval")
        nullableDoubleAdapter.toJson(writer, value_.pingSuccessInterval)
        writer.name("ping_failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.pingFailureInterval)
        writer.name("switch_to_stay_tuned_interval")
        nullableDoubleAdapter.toJson(writer, value_.switchToStayTunedInterval)
        writer.name("stay_tuned_url")
        nullableStringAdapter.toJson(writer, value_.stayTunedUrl)
        writer.name("stay_tuned_success_interval")
        nullableDoubleAdapter.toJson(writer, value_.stayTunedSuccessInterval)
        writer.name("stay_tuned_failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.stayTunedFailureInterval)
        writer.name("stay_tuned_to_hello_interval")
        nullableDoubleAdapter.toJson(writer, value_.stayTunedToHelloInterval)
        writer.name("stop_session_delay")
        nullableDoubleAdapter.toJson(writer, value_.stopSessionDelay)
        writer.name("blocking_min_delay")
        nullableDoubleAdapter.toJson(writer, value_.blockingMinDelay)
        writer.name("bye_url")
        nullableStringAdapter.toJson(writer, value_.byeUrl)
        writer.endObject()
    }
}
