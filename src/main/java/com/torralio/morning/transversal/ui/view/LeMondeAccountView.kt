package com.torralio.morning.transversal.ui.view

/**
 * Interface for each Activity/Fragment of Le Monde App that display something about account and
 * need to manage the display
 */
interface LeMondeAccountView {

    /**
     * Display login process
     */
    fun displayLogin(email: String?, source: String? = null)

    /**
     * Display registration process
     */
    fun displayRegistration()

    /**
     * Display subscription process
     */
    fun displaySubscription(source: String?)

    /**
     * Display logout process
     */
    fun displayLogout()

    /**
     * Code that users should use in onActivityResult when they want to know if login is a success
     *
     * @return int
     */
    val loginRequestCode: Int
}
