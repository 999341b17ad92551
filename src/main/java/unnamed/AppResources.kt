package unnamed

/**
 * The app's error builder: turns what was thrown into an [AppError].
 */
interface AppResources {
    fun fromException(throwable: Throwable): AppError

    fun toAppError(throwable: Throwable): AppError = fromException(throwable)
}

/**
 * The error builder the player service is given: the app's resources turn a player error into its message.
 */
typealias PlayerErrorBuilder = AppResources
