/*
 * Immutable pairing of a message type with optional message data.
 */
package unnamed

internal data class WriteQueueMessage(val type: MessageType, val data: MessageData?)
