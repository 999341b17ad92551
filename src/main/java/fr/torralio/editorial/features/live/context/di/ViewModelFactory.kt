/*
 * Adapts a lambda into a ViewModelProvider.Factory.
 */
package fr.torralio.editorial.features.live.context.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val initializer: () -> ViewModel,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, and because the cast is unchecked, a wrong type from initializer
     * fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST") return initializer() as T
    }
}
