package unnamed

/**
 * Checks the store subscription of the device against the backend
 * (subscription.urls.receipt_check). Setting [forceRefresh] to true makes the next check run when
 * the last one is older than subscription.receipt_check.from_push_max_interval; any assignment runs
 * a check that is due.
 */
interface ReceiptCheckManager {
    var forceRefresh: Boolean
}
