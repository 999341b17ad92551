package unnamed

/**
 * A request for an illustration's image; its Listener is the one a ReusableIllustrationView carries.
 */
interface ImageRequest {
    interface Listener
}
