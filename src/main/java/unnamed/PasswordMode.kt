package unnamed

/**
 * What [PasswordFragment] shows: the form asking for a reset link (lost password), or the form
 * setting a new password from that link (reset).
 */
enum class PasswordMode {
    REQUEST,
    RESET
}
