package unnamed

/**
 * What the update screen needs from the app: the sign-in and receipt managers it refreshes on
 * resume, and the route controller it attaches to on start.
 */
class AppUpdaterActivityCallback(
    val silentLoginManager: SilentLoginManager,
    val receiptCheckManager: ReceiptCheckManager,
    val tracker: RouteController,
)
