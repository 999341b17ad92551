/*
 * Holds one process-wide AccountController that shares a single AccountHelper among the
 * authentication, registration, synchronization, billing pairing and password reset controllers
 * and hands each out through an accessor. The Application overload of getInstance checks that the
 * application implements ApplicationAuthenticable and passes its OkHttpClient on. The first call
 * builds the whole graph, and later calls return the cached instance. getUserStatus reads
 * authentication first and subscription second to pick a status string.
 */
package com.torralio.android.account

import android.app.Application
import android.content.Context
import com.torralio.android.account.authentication.AuthenticationController
import com.torralio.android.account.pairing.BillingPairingController
import com.torralio.android.account.registration.RegistrationController
import com.torralio.android.account.requestpassword.ResetPasswordController
import com.torralio.android.account.synchronization.SynchronizationController
import okhttp3.OkHttpClient

open class AccountController internal constructor(
	private val accountHelper: AccountHelper,
	private val authenticationController: AuthenticationController,
	private val registrationController: RegistrationController,
	private val synchronizationController: SynchronizationController,
	private val billingPairingController: BillingPairingController,
	private val resetPasswordController: ResetPasswordController,
) {

	companion object {
		const val ACCOUNT_TYPE = "com.torralio.androidapp"
		const val LEGACY_AUTHORITY = "com.android.contacts"

		@Volatile
		private var INSTANCE: AccountController? = null

		@Throws(IllegalArgumentException::class)
		fun getInstance(application: Application): AccountController =
				if (application is ApplicationAuthenticable) {
					getInstance(application.applicationContext, application.okHttpClient())
				} else {
					throw IllegalArgumentException("Your Application should implements ${ApplicationAuthenticable::class.java.name}")
				}

		/**
		 * Synchronized together with the volatile field so that concurrent first calls build only
		 * one instance; once it exists, the context and client passed in are ignored.
		 */
		@Synchronized
		fun getInstance(context: Context, okHttpClient: OkHttpClient?): AccountController =
				INSTANCE ?: let {
					val accountHelper = AccountHelper(context, okHttpClient)
					AccountController(
							accountHelper,
							authenticationController = AuthenticationController(context, accountHelper),
							registrationController = RegistrationController(accountHelper),
							synchronizationController = SynchronizationController(context, accountHelper),
							billingPairingController = BillingPairingController(context, accountHelper),
							resetPasswordController = ResetPasswordController(accountHelper))
				}.also { INSTANCE = it }
	}

	/**
	 * Read from the helper on every access rather than cached here.
	 */
	val retrofitService: AccountRetrofitService get() = accountHelper.accountRetrofitService

	/**
	 * Returns null when signed out and "INSCRIT" when signed in without a subscription. A
	 * subscriber gets the selection code, or "ABONNE" when that code is null.
	 */
	fun getUserStatus(): String? = authentication().isAuthenticated.let {
		if (it) {
			if (sync().isSubscriber) {
				sync().getSelectionCode() ?: "ABONNE"
			} else {
				"INSCRIT"
			}
		} else {
			null
		}
	}

	fun authentication(): AuthenticationController = authenticationController

	fun register(): RegistrationController = registrationController

	fun sync(): SynchronizationController = synchronizationController

	fun billingPairing(): BillingPairingController = billingPairingController

	fun resetPassword(): ResetPasswordController = resetPasswordController
}
