/*
 * Carries the custom-browser domain setting, read from JSON under "handle_action_allowed_domains",
 * and lets it cross Android component boundaries as a Parcelable by writing and reading its one
 * nullable string.
 */
package com.torralio.morning.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class CustomBrowser(
    @JsonProperty(value = "handle_action_allowed_domains")
    val handleActionAllowedDomains: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handleActionAllowedDomains)
    }

    companion object CREATOR : Parcelable.Creator<CustomBrowser> {
        override fun createFromParcel(parcel: Parcel): CustomBrowser {
            // Reads back the single string that writeToParcel wrote, so any added field must be
            // written and read in the same order.
            return CustomBrowser(parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomBrowser?> {
            return arrayOfNulls(size)
        }
    }
}
