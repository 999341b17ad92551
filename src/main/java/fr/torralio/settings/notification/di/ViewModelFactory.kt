/*
 * Adapts a creation lambda to ViewModelProvider.Factory; create ignores the requested class and
 * casts whatever the lambda returns.
 */
package fr.torralio.settings.notification.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val creator: () -> Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return creator.invoke() as T
    }
}
