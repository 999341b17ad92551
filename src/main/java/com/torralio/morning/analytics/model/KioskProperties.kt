/*
 * Analytics properties carrying only an optional widthPixels value.
 */
package com.torralio.morning.analytics.model

import unnamed.BaseProperties

class KioskProperties (val widthPixels: Int? = null) : BaseProperties()
