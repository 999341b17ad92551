/*
 * Wraps the GenericError found under the JSON key "error" and parcels it by delegating entirely to
 * GenericError.
 */
package com.torralio.android.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
		@SerializedName("error")
		val error: GenericError) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		error.writeToParcel(parcel, 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ErrorResponse> {
			override fun createFromParcel(parcel: Parcel): ErrorResponse {
				// Reads back exactly what writeToParcel wrote, since the wrapper adds no fields of
				// its own.
				return ErrorResponse(GenericError.CREATOR.createFromParcel(parcel))
			}

			override fun newArray(size: Int): Array<ErrorResponse?> {
				return arrayOfNulls(size)
			}
		}
	}
}
