package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.ErrorLogger
import unnamed.MarginUtils
import unnamed.dt4
import unnamed.gl6
import unnamed.j45
import unnamed.la3
import unnamed.qua
import unnamed.t35
import unnamed.w15

@Suppress("LongParameterList")
class LmmElementColorJsonAdapter(moshi: gl6) : w15<LmmElementColor>() {
    private val options: dt4 = dt4.J("light", "dark")

    private val integerAdapter = moshi.b<Int?>(Int::class.javaObjectType, la3.b, "light")

    @Volatile
    @JvmField
    var constructor: Constructor<LmmElementColor>? = null

    override fun fromJson(reader: t35): LmmElementColor {
        reader.c()
        var lightColor: Int? = null
        var darkColor: Int? = null
        var mask = -1
        while (reader.n()) {
            // Index 0 is "light" and index 1 is "dark", matching the options order.
            when (reader.T(options)) {
                -1 -> {
                    reader.V()
                    reader.W()
                }
                0 -> {
                    lightColor = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    darkColor = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.f()
        // The mask is -4 only when both keys were read. With only "light", it is -2 and "dark"
        // takes its default.
        if (mask == 0xfffffffc.toInt()) {
            return LmmElementColor(lightColor, darkColor)
        }
        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<LmmElementColor> = this.constructor ?: LmmElementColor::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                java.lang.Integer::class.java, Int::class.javaPrimitiveType, qua.c)!!.also {
            this.constructor = it
        }
        return localConstructor.newInstance(lightColor, darkColor, mask, null)
    }

    override fun toJson(writer: j45, value: LmmElementColor?) {
        // For null it returns before opening an object, so nothing is written.
        if (value == null) {
            ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.c()
        writer.q("light")
        integerAdapter.toJson(writer, value.light)
        writer.q("dark")
        integerAdapter.toJson(writer, value.dark)
        writer.g()
    }

    /**
     * 37 is the length of the string, so keep the two in step.
     */
    override fun toString(): String = MarginUtils.e(37, "GeneratedJsonAdapter(LmmElementColor)")
}
