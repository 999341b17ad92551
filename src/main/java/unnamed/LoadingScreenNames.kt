package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** The view model stored under [key] in this provider's store, created by its factory if absent. */
fun <T : ViewModel> ViewModelProvider.a(modelClass: KClass<T>, key: String): T = get(key, modelClass.java)

/** The class's qualified name, null for a local or anonymous class. */
fun KClass<*>.f(): String? = qualifiedName
