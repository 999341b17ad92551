package unnamed

/**
 * What a button of an editorial modal does ("deeplink", "close").
 */
enum class ModalActionType {
    DEEPLINK,
    CLOSE
}
