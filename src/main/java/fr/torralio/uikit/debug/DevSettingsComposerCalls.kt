@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package fr.torralio.uikit.debug

import androidx.compose.runtime.Composer

// The lowered Compose calls of DevSettingsActivity under the names it uses, on the runtime's Composer.

/** Whether a restartable function runs its body: parameters changed, or the composer is not skipping. */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

/** Ends the group a startReplaceGroup opened. */
@Suppress("UNUSED_PARAMETER")
fun Composer.endGroup(unused: Boolean) = endReplaceGroup()

val Composer.compositeKeyHash: Int get() = compoundKeyHash
