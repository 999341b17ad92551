package unnamed

/**
 * The subscription adapters' name for ErrorLogger (their null write throws through it).
 */
typealias ThrowHelper = ErrorLogger
