package unnamed

/**
 * The outcome of an operation: [Success] with its value or [Failure] with its error.
 */
sealed class Result<out V, out E> {
    class Success<out V>(val value: V) : Result<V, Nothing>()
    class Failure<out E>(val error: E) : Result<Nothing, E>()
}
