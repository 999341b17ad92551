package unnamed

/**
 * List entries whose click hands their [payload] to a callback (ClickDispatcher kinds 5 and 11),
 * and the handler a presentation's click reports its action to (kind 10).
 */
class ClickableItem(val payload: Any?)

class ClickableOption(val payload: Any?)

fun interface ItemClickCallback {
    fun invoke(payload: Any?)
}

fun interface OptionClickCallback {
    fun invoke(payload: Any?)
}

fun interface PresentationActionHandler {
    fun onAction(action: Int)
}
