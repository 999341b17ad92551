package com.torralio.android.account.authentication

import android.app.Application
import com.torralio.android.account.AccountController

/** The account controller of the fragment's application (`activity?.application`): the fragment is attached when it asks. */
fun AccountController.Companion.getInstance(application: Application?): AccountController = getInstance(application!!)
