package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** The model under [key], made by the resolver's factory when the store holds none. */
fun <T : ViewModel> ViewModelProvider.get(modelClass: KClass<T>, key: String): T = get(key, modelClass.java)

object ViewModelExtras {
    /** The creation extras the owner hands to its view models' factory. */
    @JvmStatic
    fun creationExtras(owner: HasDefaultViewModelProviderFactory): CreationExtras = owner.defaultViewModelCreationExtras

    /** The same extras, by the name the kiosk asks for them. */
    @JvmStatic
    fun defaultCreationExtras(owner: HasDefaultViewModelProviderFactory): CreationExtras = owner.defaultViewModelCreationExtras
}
