/*
 * Holds how a Java type is being used plus its flexibility, raw and annotation-parameter flags, an
 * optional default type and the type parameters already visited. Equality and hashing cover only
 * some of these fields.
 */
package unnamed

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null
) {
    fun withFlexibility(flexibility: JavaTypeFlexibility) =
        copy(flexibility = flexibility)

    /**
     * visitedTypeParameters is left out, so two instances that differ only in their visited set
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is JavaTypeAttributes &&
                other.defaultType == defaultType &&
                other.howThisTypeIsUsed == howThisTypeIsUsed &&
                other.flexibility == flexibility &&
                other.isRaw == isRaw &&
                other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * The hash is built from the same five fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result = 31 * result + howThisTypeIsUsed.hashCode() + result
        result = 31 * result + flexibility.hashCode() + result
        result = 31 * result + (if (isRaw) 1 else 0) + result
        result = 31 * result + (if (isForAnnotationParameter) 1 else 0) + result
        return result
    }
}
