package unnamed

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.jvm.internal.TypeIntrinsics

/**
 * Type helpers of the JSON adapters (Moshi's Types), and the arity check of function casts.
 */
object TypeUtil {

    @JvmStatic
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    @JvmStatic
    fun parameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)

    @JvmStatic
    fun rawTypeOf(type: Type): Class<*> = Types.getRawType(type)

    /** Element type of a collection type, e.g. String for List<String>. */
    @JvmStatic
    fun collectionElementType(type: Type): Type = Types.collectionElementType(type, Collection::class.java)

    /** Checks that [function] is a function taking [arity] arguments before it is cast. */
    @JvmStatic
    fun checkFunctionType(arity: Int, function: Any?): Any? =
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity)

    /**
     * The analytics tags of a page's event ("core.trackEvent"): each object of its "tags" list, or
     * the event itself, that names its provider.
     */
    @JvmStatic
    fun toList(params: Map<String, Any?>): List<TrackedItem> =
        ((params["tags"] as? List<*>) ?: listOf(params)).mapNotNull { tag ->
            val values = tag as? Map<*, *> ?: return@mapNotNull null
            val provider = values["provider"] as? String ?: return@mapNotNull null
            val rawJson = HashMap<String, Any>()
            values.forEach { (key, value) -> if (key is String && value != null) rawJson[key] = value }
            fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag(provider, null, rawJson)
        }
}
