package unnamed

/*
 * The name under which AccountDataSource reads a failed account read's error.
 */

/** The error of a failed read (ConfError). */
val ConfError.info: ErrorDetails
    get() = error
