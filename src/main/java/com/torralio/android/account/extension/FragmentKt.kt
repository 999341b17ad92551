/*
 * Runs a caller-built block on a new FragmentTransaction and commits it, returning the back-stack
 * id from commit().
 */
package com.torralio.android.account.extension

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction): Int {
    return beginTransaction().func().commit()
}
