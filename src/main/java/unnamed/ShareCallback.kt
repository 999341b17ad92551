package unnamed

/**
 * The screen that shares for a share card ([ShareItemView]): the card's click hands it the share.
 */
interface ShareCallback
