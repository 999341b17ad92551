package com.torralio.morning.transversal.tools.customercare

import com.torralio.android.account.synchronization.SynchronizationController

/** The account's mail, as the customer care configuration reads it. */
val SynchronizationController.mail: String?
    get() = getMail()
