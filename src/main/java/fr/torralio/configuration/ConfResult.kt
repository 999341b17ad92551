package fr.torralio.configuration

/**
 * Outcome of [ConfigurationRepository.fetchConf].
 */
sealed class ConfResult<out T> {
    class Success<T>(val value: T) : ConfResult<T>()
    class Failure(val cause: Throwable) : ConfResult<Nothing>()
}
