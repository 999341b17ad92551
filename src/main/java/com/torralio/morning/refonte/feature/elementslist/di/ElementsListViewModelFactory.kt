/*
 * Adapts a lambda into a ViewModelProvider.Factory; modelClass is not consulted, so the unchecked
 * cast holds only for ElementsListViewModel requests.
 */
package com.torralio.morning.refonte.feature.elementslist.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ElementsListViewModel

class ElementsListViewModelFactory(
        private val creator: () -> ElementsListViewModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
