/*
 * Creates an HttpFetcher for http and https image URIs. Every fetcher from this factory shares one
 * lazy client, one provider and one cache value, which is built from the first create call's
 * context using double-checked locking.
 */
package unnamed

import android.content.Context

class HttpSchemeLoaderFactory(clientFactory: () -> Any?) : FetcherFactory {

    val client: Lazy<Any?> = lazy(clientFactory)
    val provider = lazy(FactoryProvider(14))

    // Per-context value, created once from the first context it is asked for
    val cache: SingleParameterLazy = SingleParameterLazy().also {
        it.initializer = CacheInitializer.INSTANCE
        it.value = LazyMarker.UNINITIALIZED
    }

    override fun create(data: Any?, options: DecodeOptions, imageLoader: ImageLoader): Fetcher? {
        // data must be an ImageUri; any other type throws ClassCastException before the scheme is
        // checked.
        val uri = data as ImageUri
        if (uri.scheme != "http" && uri.scheme != "https") return null

        val url = uri.url
        val imageLoaderLazy = lazy(ImageLoaderSupplier(17, imageLoader))
        val context = options.context

        var value = cache.value
        if (value === LazyMarker.UNINITIALIZED) {
            synchronized(cache) {
                // Read again under the lock, because another thread may have filled the value
                // after the first read; without this the initializer could run twice.
                value = cache.value
                if (value === LazyMarker.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST")
                    val initializer = cache.initializer as (Context) -> Any?
                    value = initializer(context)
                    cache.value = value
                    cache.initializer = null
                }
            }
        }

        return HttpFetcher(url, options, client, imageLoaderLazy, provider, value as PlatformCache)
    }
}
