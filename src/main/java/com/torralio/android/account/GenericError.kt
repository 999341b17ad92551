/*
 * Carries error details that Gson fills from the keys named in SerializedName, together with
 * errorType, and can be written to and rebuilt from a Parcel so it can travel in a Bundle or
 * Intent.
 */
package com.torralio.android.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Unset fields default to null for message, type, rawMessage and errorType, to an empty string for
 * the two client message fields, and to 0 for the three codes.
 */
class GenericError(
		@SerializedName("message")
		var message: String? = null,
		@SerializedName("type")
		var type: String? = null,
		@SerializedName("clientMessage")
		var clientMessage: String? = "",
		@SerializedName("clientCode")
		var clientCode: Int? = 0,
		@SerializedName("internal_code")
		var internalCode: Int? = 0,
		@SerializedName("client_message")
		var newClientMessage: String? = "",
		@SerializedName("raw_message")
		var rawMessage: String? = null,
		@SerializedName("code")
		var code: Int? = 0,
		/** The app's own cause of a failure found before or after the request (set by the presenters). */
		var errorType: Int? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(message)
		parcel.writeString(type)
		parcel.writeString(clientMessage)
		// Each nullable Int is written as a presence flag and then the value only if present, so
		// null survives the round trip: code = 404 writes 1 then 404, while code = null writes
		// just 0.
		parcel.writeInt(if (clientCode != null) 1 else 0)
		if (clientCode != null) {
			parcel.writeInt(clientCode!!)
		}
		parcel.writeInt(if (internalCode != null) 1 else 0)
		if (internalCode != null) {
			parcel.writeInt(internalCode!!)
		}
		parcel.writeString(newClientMessage)
		parcel.writeString(rawMessage)
		parcel.writeInt(if (code != null) 1 else 0)
		if (code != null) {
			parcel.writeInt(code!!)
		}
		parcel.writeInt(if (errorType != null) 1 else 0)
		if (errorType != null) {
			parcel.writeInt(errorType!!)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<GenericError> {
			// Reads must follow the exact write order: three strings, two flagged ints, two
			// strings, then two flagged ints.
			override fun createFromParcel(parcel: Parcel): GenericError {
				// Arguments are positional and follow the constructor order, so a field added to
				// the class must be added here and in writeToParcel at the same place.
				return GenericError(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() != 0) parcel.readInt() else null,
						if (parcel.readInt() != 0) parcel.readInt() else null,
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() != 0) parcel.readInt() else null,
						if (parcel.readInt() != 0) parcel.readInt() else null)
			}

			override fun newArray(size: Int): Array<GenericError?> {
				return arrayOfNulls(size)
			}
		}
	}
}
