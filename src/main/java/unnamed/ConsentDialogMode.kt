package unnamed

/**
 * How a consent host is asked to show the consent page: DEFAULT shows it only when the consent is
 * required.
 */
enum class ConsentDialogMode {
    DEFAULT
}
