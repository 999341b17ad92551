package unnamed

/**
 * The empty annotation set the generated adapters pass to Moshi.adapter(type, annotations, name).
 */
object EmptySet {
    @JvmField
    val INSTANCE: Set<Annotation> = emptySet()
}
