package fr.torralio.foundation.navigation.data

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A fragment (destinationPath) shown in the container of the activity hostFragmentPath.
 */
@Parcelize
data class FragmentRoute(
    val hostFragmentPath: String,
    val destinationPath: String,
    override val type: String = "FragmentRoute",
    override val destinationKey: String,
    val isResetTabsOnChangesAllowed: Boolean = false,
    override var typeArguments: Map<String, @RawValue Any?>? = null,
    val activityTransition: ScreenTransition? = null,
    val fragmentTransition: ScreenTransition? = null
) : Route(type, destinationKey, typeArguments)
