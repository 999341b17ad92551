/*
 * Forwards every assignment of the delegated Boolean, changed or not, to each listener on the
 * manager, iterating a copy so listeners may add or remove listeners during dispatch.
 */
package com.torralio.fr.embeddedcontent

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.Logger

internal class ContentObservableProperty(initialValue: Boolean, private val manager: EmbeddedContentManager): ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        Logger.debug( "Embedded content refreshed, will dispatch change to observers")
        manager.listeners.toMutableList().forEach { listener -> listener(newValue)}
    }
}
