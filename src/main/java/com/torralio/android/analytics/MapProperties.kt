/*
 * A properties variant that carries an optional string-keyed map, which is null by default.
 */
package com.torralio.android.analytics

class MapProperties(val value: Map<String, Any>? = null) : Properties()
