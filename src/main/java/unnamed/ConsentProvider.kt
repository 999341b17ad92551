package unnamed

/**
 * The user's consent as the app's services read it.
 */
interface ConsentProvider
