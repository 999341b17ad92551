package unnamed

/**
 * A decoration drawn with an illustration (ReusableIllustrationView.decorations).
 */
interface IllustrationPart
