/*
 * Builds EditorialArticleViewModel from a supplied lambda; modelClass is ignored and the cast is
 * unchecked, so only EditorialArticleViewModel should be requested.
 */
package com.torralio.morning.editorial.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.EditorialArticleViewModel

class EditorialArticleViewModelFactory(private val creator: () -> EditorialArticleViewModel) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
