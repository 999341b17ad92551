package unnamed

/**
 * How an editorial modal is shown ("bottom_sheet", "system_alert").
 */
enum class ModalType {
    BOTTOM_SHEET,
    SYSTEM_ALERT
}
