package unnamed

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.internal.Util
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * Helpers of the generated and reflective JSON adapters (Moshi's internal Util).
 */
object AdapterUtils {

    /** Last parameter type of the defaults-aware Kotlin constructors. */
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!

    @JvmField
    val constructorMarker: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!

    @JvmField
    val constructorMarkerClass: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!

    @JvmField
    val NO_ANNOTATIONS: Set<Annotation> = Util.NO_ANNOTATIONS

    /** Kotlin's metadata annotation, which marks classes compiled from Kotlin. */
    @JvmField
    val kotlinMetadata: Class<out Annotation>? = Metadata::class.java

    /** A required key never appeared in the JSON object. */
    @JvmStatic
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)

    /** A non-null property was given an explicit JSON null. */
    @JvmStatic
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)

    @JvmStatic
    fun nullPropertyError(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)

    /**
     * Int value of [key] in a JSON object read with readJsonValue, where numbers come as Double;
     * 0 when the key is absent or not a number.
     */
    @JvmStatic
    fun getIntValue(key: String, jsonObject: Map<*, *>): Int = (jsonObject[key] as? Number)?.toInt() ?: 0

    @JvmStatic
    fun isPlatformType(rawType: Class<*>): Boolean = Util.isPlatformType(rawType)

    @JvmStatic
    fun jsonAnnotations(annotations: Array<Annotation>): Set<Annotation> = Util.jsonAnnotations(annotations)

    @JvmStatic
    fun resolve(
        context: Type,
        contextRawType: Class<*>,
        toResolve: Type,
        @Suppress("UNUSED_PARAMETER") visitedTypeVariables: Collection<TypeVariable<*>>,
    ): Type = Util.resolve(context, contextRawType, toResolve)

    @JvmStatic
    fun genericSupertype(context: Type, rawType: Class<*>, supertype: Class<*>): Type =
        Util.getGenericSupertype(context, rawType, supertype)

    /** The cause of a failed reflective call, rethrown as is when unchecked. */
    @JvmStatic
    fun rethrow(e: InvocationTargetException): RuntimeException = Util.rethrowCause(e)
}
