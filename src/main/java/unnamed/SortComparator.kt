/*
 * A single Comparator whose strategy is chosen by kind, with target cast to whatever that strategy
 * needs, so a mismatched target fails with ClassCastException on the first compare. Kinds 0, 1 and
 * 3 compare derived keys or labels, kind 2 compares type classifiers by name, kind 4 sorts map
 * entries by descending rank, and the last two kinds add tie-breakers to another comparator.
 */
package unnamed

import java.io.File

/**
 * Comparator whose ordering is selected by [kind]; [target] holds what that ordering needs.
 */
@Suppress("UNCHECKED_CAST")
class SortComparator(
    val kind: Int,
    val target: Any?,
) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> {
                val provider = target as FileSortKeyProvider
                // compareValues orders null before any non-null value, so files whose key is null
                // sort first.
                compareValues(provider.sortKey(first as File), provider.sortKey(second as File))
            }
            1 -> {
                val selector = target as SortKeySelector
                // Each selector result is cast to Comparable; a non-comparable result throws
                // ClassCastException.
                compareValues(selector.invoke(first) as Comparable<*>?, selector.invoke(second) as Comparable<*>?)
            }
            2 -> {
                val memberName = target as String
                val classifier = (first as TypeReference).classifier()
                if (classifier == null) {
                    // If failForMember returns instead of throwing, the pair is treated as equal.
                    MemberErrors.failForMember(
                        memberName,
                        "Upper bounds are always denotable. Upper bounds appear non-denotable for member: '"
                    )
                    return 0
                }
                // Class classifiers are named by their Java class name and type parameters by
                // their declared name, so java.lang.String against a type parameter T gives a
                // positive result, since 'T' precedes 'j' in String ordering.
                val name = when (classifier) {
                    is ClassTypeClassifier -> ClassifierMappings.javaClassOf(classifier).name
                    is TypeParameterClassifier -> (classifier as TypeParameterDescriptor).name
                    else -> {
                        ClassifierErrors.failWith(
                            ReflectionFactoryHolder.factory.classOf(classifier.javaClass),
                            "Unknown upper bound classifier: "
                        )
                        return 0
                    }
                }
                val otherClassifier = (second as TypeReference).classifier()
                if (otherClassifier == null) {
                    MemberErrors.failForMember(
                        memberName,
                        "Upper bounds are always denotable. Upper bounds appear non-denotable for member: '"
                    )
                    return 0
                }
                val otherName = when (otherClassifier) {
                    is ClassTypeClassifier -> ClassifierMappings.javaClassOf(otherClassifier).name
                    is TypeParameterClassifier -> (otherClassifier as TypeParameterDescriptor).name
                    else -> {
                        ClassifierErrors.failWith(
                            ReflectionFactoryHolder.factory.classOf(otherClassifier.javaClass),
                            "Unknown upper bound classifier: "
                        )
                        return 0
                    }
                }
                compareValues(name, otherName)
            }
            3 -> {
                val selector = target as (Any?) -> Any?
                val firstLabel = selector(first as NamedElement).toString()
                compareValues(firstLabel, selector(second as NamedElement).toString())
            }
            4 -> {
                // Descending order of the ranked entry keys.
                val ranker = target as KeyRanker
                // Passing second before first gives descending order: ranks 3 and 7 become
                // compareValues(7, 3), which is positive, so the rank-7 entry comes first.
                compareValues(ranker.rank((second as Map.Entry<*, *>).key), ranker.rank((first as Map.Entry<*, *>).key))
            }
            5 -> {
                var result = (target as Comparator<Any?>).compare(first, second)
                // Ties from the wrapped comparator are broken by the y coordinate of the bounds,
                // then by position when y matches.
                if (result == 0) {
                    val firstBounds = (first as LayoutCandidate).bounds
                    val secondBounds = (second as LayoutCandidate).bounds
                    result = if (firstBounds.y() == secondBounds.y()) {
                        firstBounds.position().compareTo(secondBounds.position())
                    } else {
                        firstBounds.y().compareTo(secondBounds.y())
                    }
                }
                result
            }
            else -> {
                val result = (target as SortComparator).compare(first, second)
                // Ties are broken by ascending index, so candidates with distinct indexes never
                // compare equal.
                if (result == 0) compareValues((first as LayoutCandidate).index, (second as LayoutCandidate).index) else result
            }
        }
    }
}
