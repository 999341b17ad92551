package unnamed

/**
 * Data class representing a content capture event.
 */
data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: TypedHolder?
)
