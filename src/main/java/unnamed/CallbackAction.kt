/*
 * Runs one stored callback when a text link is clicked; kind 1 fires only for a ClickableTextLink
 * tagged HIGHLIGHTED_TEXT_LINK_TAG, and every other kind fires for any link.
 */
package unnamed

class CallbackAction(
    val kind: Int,
    val callback: () -> Unit
) : LinkClickListener {


    override fun onLinkClicked(link: TextLink) {
        when (kind) {
            0 -> {
                this.callback()
            }
            1 -> {
                if (link is ClickableTextLink) {
                    if (link.tag == "HIGHLIGHTED_TEXT_LINK_TAG") {
                        this.callback()
                    }
                }
            }
            2 -> {
                this.callback()
            }
            else -> {
                this.callback()
            }
        }
    }
}
