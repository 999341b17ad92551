/*
 * Begins a transaction, lets the lambda configure it, then commits the transaction it returns.
 */
package com.torralio.android.common.extension

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) = beginTransaction().func().commit()
