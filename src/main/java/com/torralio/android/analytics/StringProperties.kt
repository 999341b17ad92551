/*
 * A properties variant that carries a single string value.
 */
package com.torralio.android.analytics

class StringProperties(val value: String) : Properties()
