package fr.torralio.foundation.navigation

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains url and opening mode for a deeplink.
 * @property url Deeplink URL.
 * @property openingMode Opening mode of the deeplink, if any.
 */
@Parcelize
data class DeeplinkInfo(val url: String, val openingMode: OpeningMode?) : Parcelable {

    companion object {

        /**
         * A copy of the deeplink info, kept when a screen replaces its navigation info argument.
         */
        fun copyOf(deeplinkInfo: DeeplinkInfo): DeeplinkInfo = deeplinkInfo.copy()

        fun from(deeplinkInfo: DeeplinkInfo): DeeplinkInfo = copyOf(deeplinkInfo)

        /**
         * A copy of the deeplink info whose url has no query parameters left.
         */
        fun clearedQueryParams(deeplinkInfo: DeeplinkInfo): DeeplinkInfo =
            deeplinkInfo.copy(url = Uri.parse(deeplinkInfo.url).buildUpon().clearQuery().build().toString())
    }
}
