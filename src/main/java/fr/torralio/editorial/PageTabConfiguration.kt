package fr.torralio.editorial

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.foundation.illustration.ReusableIllustration
import unnamed.ParcelCreatorFactory

/**
 * The tab of a page in the editorial pager: its title and its icon.
 */
data class PageTabConfiguration(
    val title: String?,
    val icon: ReusableIllustration?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Read back in this order by ParcelCreatorFactory(25).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeParcelable(icon, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageTabConfiguration> =
            ParcelCreatorFactory(25) as Parcelable.Creator<PageTabConfiguration>
    }
}
