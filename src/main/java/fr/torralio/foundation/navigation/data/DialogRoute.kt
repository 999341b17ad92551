package fr.torralio.foundation.navigation.data

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A DialogFragment (destinationPath) shown over the activity hostFragmentPath. canRestore tells
 * whether it is shown again when the activity is recreated.
 */
@Parcelize
data class DialogRoute(
    val hostFragmentPath: String,
    val destinationPath: String,
    override val type: String = "DialogRoute",
    override val destinationKey: String,
    override var typeArguments: Map<String, @RawValue Any?>? = null,
    val dialogTransition: ScreenTransition? = null,
    val canRestore: Boolean = false
) : Route(type, destinationKey, typeArguments)
