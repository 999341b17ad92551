package com.torralio.morning.refonte.feature.selection.ui

import kotlin.reflect.KClass
import unnamed.PreferencesStore

// The names SelectionActivity reads on the app's preferences, which carry these members under
// other names.

/** The value kept under [key], [default] when there is none. */
fun PreferencesStore.read(key: String, default: Any?, type: KClass<*>): Any? = get(key, default, type)

/** The prefix of the app's keys. */
fun PreferencesStore.keyPrefix(): String = keyPrefix
