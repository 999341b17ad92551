/*
 * Supplies Moshi JSON adapters, with one target type per instance as fixed by kind. A request
 * carrying a type and annotations is matched against that target, and a newly built adapter is
 * returned on a match, null otherwise.
 */
package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.TimeIndicator
import com.torralio.morning.refonte.edition.jsonadapter.EditionJsonAdapter
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.article.ArticlesJsonAdapter
import com.torralio.morning.refonte.feature.article.EnumCardTypeJsonAdapter
import com.torralio.morning.refonte.feature.article.EnumHeaderIconTypeJsonAdapter
import com.torralio.morning.refonte.feature.article.TimeIndicatorJsonAdapter
import com.torralio.morning.refonte.feature.article.TimeIndicatorsJsonAdapter
import com.torralio.morning.refonte.feature.article.TimeTypeJsonAdapter
import com.torralio.morning.transversal.tools.jsonadapter.ElementColorAdapter
import fr.torralio.editorial.features.article.adapter.ReadingHistoryItemContentJsonAdapter
import fr.torralio.editorial.features.article.adapter.ReadingHistoryItemJsonAdapter
import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.illustration.ReusableIllustrationJsonAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class JsonAdapterFactory(
    // Selects which adapter this factory produces.
    @JvmField val kind: Int,
) : v15 {
    /**
     * The when on kind picks one branch; most compare ifa.C(type) with a single class and
     * construct a new adapter on each call, passing jsonMapper to the adapters whose constructors
     * take it.
     */
    override fun a(
        type: Type,
        annotations: Set<Annotation>,
        jsonMapper: Moshi,
    ): JsonAdapter<*>? = when (kind) {
        // Kind 0 gives a JsonModelAdapter with first argument 0 when the compared class is
        // JsonClass.
        0 -> if (ifa.C(type) == JsonClass::class.java) JsonModelAdapter(0, jsonMapper) else null
        1 -> {
            val rawType = ifa.C(type)
            // Only unannotated List or Collection requests qualify; e.g. List<Article> matches,
            // while an annotated List<Article> or a Set<Article> yields null.
            if (annotations.isEmpty() && (rawType == List::class.java || rawType == Collection::class.java)) {
                // Only the first type argument is checked, and a type that is not a
                // ParameterizedType gives null.
                if (type is ParameterizedType && type.actualTypeArguments[0] == Article::class.java) {
                    ArticlesJsonAdapter(jsonMapper)
                } else null
            } else null
        }
        2 -> if (ifa.C(type) == Edition::class.java) EditionJsonAdapter(jsonMapper) else null
        // The ElementColor, CardType and HeaderIconType adapters, like the TimeType one, are built
        // without jsonMapper.
        3 -> if (ifa.C(type) == ElementColor::class.java) ElementColorAdapter() else null
        4 -> if (ifa.C(type) == CardType::class.java) EnumCardTypeJsonAdapter() else null
        5 -> if (ifa.C(type) == HeaderIconType::class.java) EnumHeaderIconTypeJsonAdapter() else null
        6 -> if (ifa.C(type) == ReadingRecordElement::class.java) ReadingHistoryItemContentJsonAdapter(jsonMapper) else null
        7 -> if (ifa.C(type) == ReadingRecord::class.java) ReadingHistoryItemJsonAdapter(jsonMapper) else null
        8 -> if (ifa.C(type) == ReusableIllustration::class.java) ReusableIllustrationJsonAdapter(jsonMapper) else null
        9 -> if (ifa.C(type) == TimeIndicator::class.java) TimeIndicatorJsonAdapter(jsonMapper) else null
        // Kind 10 repeats the kind 1 test for TimeIndicator lists; any kind not listed, including
        // negative ones, falls to the TimeType branch.
        10 -> {
            val rawType = ifa.C(type)
            if (annotations.isEmpty() && (rawType == List::class.java || rawType == Collection::class.java)) {
                if (type is ParameterizedType && type.actualTypeArguments[0] == TimeIndicator::class.java) {
                    TimeIndicatorsJsonAdapter(jsonMapper)
                } else null
            } else null
        }
        else -> if (ifa.C(type) == TimeType::class.java) TimeTypeJsonAdapter() else null
    }
}
