package fr.torralio.foundation.network

/**
 * Thrown when the session's token could not be renewed (mapped to error 130 by ErrorMapper).
 */
class RenewTokenFailedException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
