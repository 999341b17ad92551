package unnamed

import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.filters.adapters.StreamFilterAdapter
import java.lang.reflect.Type

/**
 * Gives the app's JSON mapper its adapter of the abstract StreamFilter (a tag's "parsing_filter",
 * the filters inside "and"/"or"/"not"): StreamFilterAdapter, which builds the subclass the "type"
 * list names.
 */
class StreamFilterFactory : com.squareup.moshi.JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && TypeUtil.rawTypeOf(type) == StreamFilter::class.java) {
            StreamFilterAdapter(moshi, this)
        } else {
            null
        }
}
