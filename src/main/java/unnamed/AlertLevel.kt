package unnamed

/** How serious an alert is; it picks the alert's colours and icon. */
enum class AlertLevel {
    ERROR,
    WARNING,
    INFO,
    SUCCESS
}
