package unnamed

/**
 * AndroidX's live data under the names the audio controller uses: [k] sets the value on the main
 * thread, [l] posts it from any thread.
 */
typealias MutableLiveData<T> = androidx.lifecycle.MutableLiveData<T>

fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: T) {
    this.value = value
}

fun <T> androidx.lifecycle.MutableLiveData<T>.l(value: T) = postValue(value)

object LazyFactory {
    /**
     * Kotlin's synchronized lazy value of [initializer].
     */
    @JvmStatic
    fun create(initializer: () -> Any): Lazy<Any> = lazy(initializer)
}
