package unnamed

/**
 * How a Purchasely paywall is named: by its placement or by its presentation.
 */
enum class PaywallType {
    PLACEMENT,
    PRESENTATION
}
