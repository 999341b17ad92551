/*
 * Analytics properties carrying a single from string as a Properties subclass.
 */
package com.torralio.android.account.analytics

import com.torralio.android.analytics.Properties

data class LMDAccountFromProperties(val from: String) : Properties()
