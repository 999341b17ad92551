package unnamed

/**
 * The app's own URI schemes (lowercase), told apart from http and https links.
 */
class SchemeHolder(val schemes: List<String>)
