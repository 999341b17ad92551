package fr.torralio.settings.settings.presentation

import kotlinx.coroutines.Job
import unnamed.JobFactory
import unnamed.UserInfo
import unnamed.UserInfoService

/**
 * The names the settings menu (SettingsMenuViewModel) gives to members the user service and its user have under
 * other names.
 */
fun UserInfoService.currentUser(): UserInfo = userInfo

/** A subscription bought in the store that no account holds yet. */
fun UserInfo.hasUnlinkedSubscription(): Boolean = isSubscriberWithoutAccount()

/** The account the user is signed in with, known by its email. */
fun UserInfo.linkedAccount(): String? = getEmail()

fun UserInfo.hasAccount(): Boolean = isLoggedIn()

/** The name the menu's account row shows: the account's email. */
val UserInfo.displayName: String?
    get() = getEmail()

fun UserInfo.email(): String? = getEmail()

/** A new job with no parent, for the menu's work context. */
fun JobFactory.newJob(): Job = JobFactory.create()
