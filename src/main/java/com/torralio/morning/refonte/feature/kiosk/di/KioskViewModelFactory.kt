/*
 * Turns a KioskViewModel lambda into a ViewModelProvider.Factory; modelClass is ignored, so the
 * unchecked cast suits only KioskViewModel requests.
 */
package com.torralio.morning.refonte.feature.kiosk.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.KioskViewModel

class KioskViewModelFactory(
        private val creator: () -> KioskViewModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
