package unnamed

/**
 * The app's error builder: turns what was thrown into an [AppError].
 */
interface AppResources {
    fun fromException(throwable: Throwable): AppError

    fun toAppError(throwable: Throwable): AppError = fromException(throwable)
}
