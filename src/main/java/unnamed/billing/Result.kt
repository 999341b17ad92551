package unnamed.billing

/**
 * The outcome of a store operation: a [Success] with its value or an [Error] with its error (a
 * package of its own: the app's Kotlin code also uses kotlin.Result).
 */
sealed class Result<out T, out E> {
    class Success<out T>(val value: T) : Result<T, Nothing>()

    class Error<out E>(val error: E) : Result<Nothing, E>()
}
