/*
 * A properties variant that carries a single boolean value.
 */
package com.torralio.android.analytics

class BooleanProperties(val value: Boolean) : Properties()
