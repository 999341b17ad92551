/*
 * Wraps one optional active flag read from JSON, defaulting to null.
 */
package com.torralio.morning.configuration.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeatureFlipped(@JsonProperty("active") val active: Boolean? = null) : Parcelable
