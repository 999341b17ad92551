/*
 * Rebuilds a WebviewAction by reading the two strings in write order; a null string makes the
 * non-null assertion throw.
 */
package fr.torralio.editorial.article.domain

import android.os.Parcel
import android.os.Parcelable

class WebviewActionCreator : Parcelable.Creator<WebviewAction> {

    override fun createFromParcel(parcel: Parcel): WebviewAction =
        WebviewAction(
            parcel.readString()!!,
            parcel.readString()!!
        )

    override fun newArray(size: Int): Array<WebviewAction?> = arrayOfNulls(size)
}
