package fr.torralio.foundation.filters.adapters

import com.squareup.moshi.JsonDataException
import fr.torralio.foundation.filters.StreamFilter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType
import unnamed.ConsentMode
import unnamed.DeviceType
import unnamed.FilterMode
import unnamed.Json
import unnamed.JsonAdapter
import unnamed.JsonClass
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.RangeMode
import unnamed.TypeUtil
import unnamed.Types
import unnamed.UserStatus
import unnamed.Util

/**
 * Reads and writes a stream filter class that has no generated adapter (And, Or, Not, the version,
 * product code, selection code, device type, range, consent and preference filters): each
 * primary-constructor parameter under its @Json name, through the mapper's adapter for its type,
 * as the generated adapters of the other filters do. A required key that is missing or null
 * throws JsonDataException; a missing key with a default takes the default.
 */
class StreamFilterModelJsonAdapter<T : StreamFilter>(private val kClass: KClass<T>, moshi: Moshi) : JsonAdapter<T>() {

    private class Parameter(val name: String, val jsonName: String, val adapter: JsonAdapter<Any?>)

    private val constructor = kClass.primaryConstructor!!

    private val parameters = constructor.parameters.map {
        Parameter(
            it.name!!,
            it.findAnnotation<Json>()?.name ?: it.name!!,
            moshi.adapter<Any?>(withoutWildcards(it.type.javaType), emptySet(), it.name)
        )
    }

    override fun fromJson(reader: JsonReader): T? {
        val map = reader.readJsonValue() as? Map<*, *>
            ?: throw JsonDataException("Expected an object for ${kClass.simpleName} at ${reader.path}")
        val arguments = constructor.parameters.zip(parameters).mapNotNull { (kParameter, parameter) ->
            when {
                map.containsKey(parameter.jsonName) -> kParameter to (
                    parameter.adapter.fromJsonValue(map[parameter.jsonName])
                        ?: throw Util.unexpectedNull(parameter.name, parameter.jsonName, reader)
                    )
                kParameter.isOptional -> null
                else -> throw Util.missingProperty(parameter.name, parameter.jsonName, reader)
            }
        }.toMap()
        return constructor.callBy(arguments)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        parameters.forEach { parameter ->
            writer.name(parameter.jsonName)
            parameter.adapter.toJson(writer, kClass.memberProperties.first { it.name == parameter.name }.get(value))
        }
        writer.endObject()
    }

    override fun toString(): String = "StreamFilterModelJsonAdapter(${kClass.simpleName})"

    /** Reads a filter's enum by its JSON value ("any", "in", "phone", ...); an unknown value is null. */
    private class ValueEnumJsonAdapter(private val rawType: Class<*>) : JsonAdapter<Any>() {
        private val field = rawType.getField("value")

        override fun fromJson(reader: JsonReader): Any? {
            val value = reader.readJsonValue() as? String ?: return null
            return rawType.enumConstants.firstOrNull { field.get(it) == value }
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.value(value?.let { field.get(it) as String })
        }
    }

    /** Reads a selection code pattern from its string. */
    private class RegexJsonAdapter : JsonAdapter<Regex>() {
        override fun fromJson(reader: JsonReader): Regex? =
            if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.nextNull() else Regex(reader.nextString())

        override fun toJson(writer: JsonWriter, value: Regex?) {
            writer.value(value?.pattern)
        }
    }

    companion object {
        /** List<out StreamFilter> is asked for as List<StreamFilter>, as the generated adapters ask for it. */
        private fun withoutWildcards(type: Type): Type =
            if (type is ParameterizedType) {
                Types.newParameterizedType(
                    type.rawType,
                    *type.actualTypeArguments.map { if (it is WildcardType) it.upperBounds[0] else it }.toTypedArray()
                )
            } else {
                type
            }

        private val VALUE_ENUMS = setOf(
            FilterMode::class.java,
            ConsentMode::class.java,
            RangeMode::class.java,
            UserStatus::class.java,
            DeviceType::class.java
        )

        /**
         * The filter classes without a generated adapter (those with @JsonClass are left to
         * Moshi's lookup of their generated adapter), their enums, Regex and the lists of filters.
         */
        @JvmField
        val FACTORY = object : com.squareup.moshi.JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (annotations.isNotEmpty()) {
                    return null
                }
                val rawType = TypeUtil.rawTypeOf(type)
                return when {
                    rawType in VALUE_ENUMS -> ValueEnumJsonAdapter(rawType)
                    rawType == Regex::class.java -> RegexJsonAdapter()
                    (rawType == List::class.java || rawType == Collection::class.java)
                        && type is ParameterizedType
                        && type.actualTypeArguments[0] === StreamFilter::class.java ->
                        StreamFiltersJsonAdapter(moshi)
                    rawType != StreamFilter::class.java
                        && StreamFilter::class.java.isAssignableFrom(rawType)
                        && !rawType.isAnnotationPresent(JsonClass::class.java) ->
                        @Suppress("UNCHECKED_CAST")
                        StreamFilterModelJsonAdapter((rawType as Class<StreamFilter>).kotlin, moshi)
                    else -> null
                }
            }
        }
    }
}
