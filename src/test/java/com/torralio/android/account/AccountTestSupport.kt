package com.torralio.android.account

/**
 * Test support: the AccountController is one per process, and Robolectric keeps it from one test's application to
 * the next; forgotten, the next use builds it for the current application.
 */
fun forgetAccountController() {
    AccountController::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
