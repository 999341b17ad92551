package unnamed

/**
 * The initializer of a value made on first use, chosen by kind: kind 7 is the push manager's
 * in-app messaging listener (BatchPushManager's messagingListener).
 */
class ProviderLambda(private val kind: Int, private val owner: Any) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> InAppMessagingListener(owner as BatchPushManager)
        else -> throw NoWhenBranchMatchedException()
    }
}
