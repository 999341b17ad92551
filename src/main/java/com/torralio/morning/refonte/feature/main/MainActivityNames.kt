/*
 * Each alias here forwards straight to the underlying member: the getters read the property on
 * every access, and the functions pass their arguments on unchanged, so this file keeps no state.
 * FragmentRoute and DialogRoute both expose hostClassName, className, tag and arguments, so code
 * can read those from either route in the same way.
 */
package com.torralio.morning.refonte.feature.main

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.ScreenTransition
import unnamed.AppError
import unnamed.AppResources
import unnamed.BatchPushManager
import unnamed.ErrorMapper
import unnamed.ExternalNavigator
import unnamed.RouteControllerImpl
import unnamed.origin as sourceOrigin

// The names MainActivity reads on the built route, navigation, push and error classes, which carry
// these members under other names.

val FragmentRoute.hostClassName: String get() = hostFragmentPath
val FragmentRoute.className: String get() = destinationPath
val FragmentRoute.tag: String get() = destinationKey
/**
 * addToBackStack returns isResetTabsOnChangesAllowed as it stands, so a caller that decides on the
 * back stack reads that flag.
 */
val FragmentRoute.addToBackStack: Boolean get() = isResetTabsOnChangesAllowed
val FragmentRoute.arguments: Map<String, Any?>? get() = typeArguments
/**
 * enterTransition comes from activityTransition and exitTransition from fragmentTransition; either
 * may be null.
 */
val FragmentRoute.enterTransition: ScreenTransition? get() = activityTransition
val FragmentRoute.exitTransition: ScreenTransition? get() = fragmentTransition

val DialogRoute.hostClassName: String get() = hostFragmentPath
val DialogRoute.className: String get() = destinationPath
val DialogRoute.tag: String get() = destinationKey
val DialogRoute.arguments: Map<String, Any?>? get() = typeArguments
val DialogRoute.transition: ScreenTransition? get() = dialogTransition
val DialogRoute.isRestorable: Boolean get() = canRestore

/** The route controller the navigation drives (the activity's one). */
val ExternalNavigator.routeController: RouteControllerImpl get() = lifecycleTracker as RouteControllerImpl

/**
 * Passes all four arguments to openSubscriptionDeeplink as they are; source may be null.
 */
fun ExternalNavigator.showSubscription(
    currentActivity: android.app.Activity,
    navigationInfo: NavigationInfo,
    source: String?,
    withTemporaryClear: Boolean
) = openSubscriptionDeeplink(currentActivity, navigationInfo, source, withTemporaryClear)

/**
 * Returns whatever resolvePushTarget gives, null included; the intent itself may also be null.
 */
fun BatchPushManager.getPushMessage(intent: Intent?, titleAndMessageNeeded: Boolean): String? =
    resolvePushTarget(intent, titleAndMessageNeeded)

fun BatchPushManager.getPushUri(intent: Intent?): Uri? = getDeeplinkUri(intent)

fun BatchPushManager.onActivityResumed(activity: FragmentActivity) = showPendingMessage(activity)

/**
 * Declared on the Companion so that callers write ErrorMapper.map(resources, throwable); it
 * delegates to mapThrowable.
 */
fun ErrorMapper.Companion.map(resources: AppResources, throwable: Throwable): AppError =
    ErrorMapper.mapThrowable(resources, throwable)

/** The source's name, as the navigation tells it. */
val AnalyticsSource.origin: String
    get() = sourceOrigin
