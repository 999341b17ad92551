package unnamed

/**
 * Why an incitement dialog is shown (argument "IncitementFragmentArguments.ARG_INCITEMENT_MODE"):
 * to log in, to subscribe, or to tell a subscriber who asks to subscribe that they already are.
 */
enum class IncitementMode {
    AUTHENTICATION,
    SUBSCRIPTION,
    REDIRECT
}
