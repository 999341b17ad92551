package unnamed

/**
 * Block that wraps [payload] in a [PayloadEvent] and emits it into [collector].
 */
internal fun emitPayloadEventBlock(payload: Payload, collector: vo6<PayloadEvent>): suspend jz1.() -> Unit = {
    val event = PayloadEvent(payload)
    collector.b(event)
}

/**
 * Block that emits [payload] into [collector] as is.
 */
internal fun emitPayloadBlock(collector: vo6<Payload>, payload: Payload): suspend jz1.() -> Unit = {
    collector.b(payload)
}
