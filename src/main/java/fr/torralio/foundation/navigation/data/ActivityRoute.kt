package fr.torralio.foundation.navigation.data

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An activity (activityPath) started by intent, typeArguments going into its extras.
 */
@Parcelize
data class ActivityRoute(
    val activityPath: String,
    override val type: String = "ActivityRoute",
    override val destinationKey: String,
    override var typeArguments: Map<String, @RawValue Any?>? = null,
    val activityTransition: ScreenTransition? = null
) : Route(type, destinationKey, typeArguments)
