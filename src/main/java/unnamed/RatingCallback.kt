package unnamed

/**
 * The screen holding a rating card ([AppRatingView]); the card takes itself out of that screen's
 * list once answered.
 */
interface RatingCallback
