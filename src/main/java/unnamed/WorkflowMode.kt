package unnamed

/**
 * How the consent screen was opened: by the startup rules (STANDARD) or from the settings
 * (SETTINGS). Its listeners get the mode when it closes.
 */
enum class WorkflowMode {
    STANDARD,
    SETTINGS
}
