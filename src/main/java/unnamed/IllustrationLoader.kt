package unnamed

/**
 * Loads illustrations for a ReusableIllustrationView (its loader).
 */
interface IllustrationLoader
