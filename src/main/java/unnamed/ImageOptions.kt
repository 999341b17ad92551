/*
 * A value type for five nullable image request settings whose hashCode and toString also account
 * for fixed properties that are never stored.
 */
package unnamed

// The remaining properties of this options set are fixed: null, or ImageFactory.DEFAULT for the factories.
data class ImageOptions(
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    val precision: MatchMode?,
) {
    override fun hashCode(): Int {
        val factory = ImageFactory.DEFAULT
        var result = memoryCachePolicy?.hashCode() ?: 0
        result = result * 31 + (diskCachePolicy?.hashCode() ?: 0)
        // The bare multiply stands for an always-null property. The three factory terms use the
        // same DEFAULT instance, so only the five constructor values change the hash, which keeps
        // it consistent with the generated equals.
        result = result * 31
        result = result * 31 + factory.hashCode()
        result = result * 31 + factory.hashCode()
        result = result * 31 + factory.hashCode()
        result = result * 31 + (sizeResolver?.hashCode() ?: 0)
        result = result * 31 + (scale?.hashCode() ?: 0)
        result = result * 31 + (precision?.hashCode() ?: 0)
        return result
    }

    /**
     * Fixed null entries and the shared DEFAULT factory are printed in place of the properties
     * this class does not store.
     */
    override fun toString(): String {
        val factory = ImageFactory.DEFAULT
        return "Defined(fileSystem=null, interceptorCoroutineContext=null, fetcherCoroutineContext=null, decoderCoroutineContext=null, memoryCachePolicy=" +
            memoryCachePolicy + ", diskCachePolicy=" + diskCachePolicy + ", networkCachePolicy=null, placeholderFactory=" + factory +
            ", errorFactory=" + factory + ", fallbackFactory=" + factory + ", sizeResolver=" + sizeResolver + ", scale=" + scale +
            ", precision=" + precision + ")"
    }
}
