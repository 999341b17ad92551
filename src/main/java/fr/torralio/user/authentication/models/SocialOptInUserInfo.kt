package fr.torralio.user.authentication.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.SocialProvider

/**
 * What a social sign-up sends with the user's opt-ins: the account fields the provider gave, its
 * identity token and the Google token (user.urls.google_signup).
 */
@Parcelize
data class SocialOptInUserInfo(
    val provider: SocialProvider,
    val email: String?,
    val password: String?,
    val firstName: String?,
    val lastName: String?,
    val identityToken: String?,
    val googleToken: String?,
    val optIn: Boolean,
    val partnerOptIn: Boolean
) : Parcelable
