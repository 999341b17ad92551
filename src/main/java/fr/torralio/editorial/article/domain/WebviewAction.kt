/*
 * Carries an action name and key across Android parcels, writing both strings in order so
 * WebviewActionCreator can read them back identically.
 */
package fr.torralio.editorial.article.domain

import android.os.Parcel
import android.os.Parcelable

data class WebviewAction(val actionName: String, val actionKey: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionName)
        out.writeString(actionKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewAction> = WebviewActionCreator()
    }
}
