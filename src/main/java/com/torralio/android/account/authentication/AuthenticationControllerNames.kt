package com.torralio.android.account.authentication

import com.torralio.android.account.AccountRetrofitService
import com.torralio.android.account.GenericError
import com.torralio.android.account.synchronization.User
import retrofit2.Call

/*
 * Names AuthenticationController's first-commit lines use (in its package, below its explicit imports).
 */

/** An error of the app's own making, its reason carried as the error's code. */
fun GenericError(reason: Int?): GenericError = GenericError(code = reason)

/** The sign-in with the remember flag and no account type. */
fun AccountRetrofitService.authenticate(url: String?, login: String?, password: String?, remember: Int): Call<User> =
    authenticate(url, login, password, remember, null)
