package com.torralio.android.account.registration

import com.torralio.android.account.AccountRetrofitService
import okhttp3.ResponseBody
import retrofit2.Call

/*
 * Names RegistrationController's first-commit lines use.
 */

/** The sign-up with the login flag and no account type. */
fun AccountRetrofitService.register(url: String?, email: String?, password: String?, login: String?): Call<ResponseBody> =
    register(url, email, password, login, null)
