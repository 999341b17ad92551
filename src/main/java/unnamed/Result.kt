package unnamed

/**
 * The outcome of an operation: [Success] with its value or [Failure] with its error.
 */
sealed class Result<out E, out V> {
    class Success<out V>(val value: V) : Result<Nothing, V>()
    class Failure<out E>(val error: E) : Result<E, Nothing>()
}
