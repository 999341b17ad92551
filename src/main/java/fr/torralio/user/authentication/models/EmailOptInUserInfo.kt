package fr.torralio.user.authentication.models

/**
 * What an e-mail sign-up sends (user.urls.signup): the address, its password and the user's
 * opt-ins.
 */
data class EmailOptInUserInfo(
    val email: String?,
    val password: String?,
    val optIn: Boolean,
    val partnerOptIn: Boolean
)
