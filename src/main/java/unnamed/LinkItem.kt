package unnamed

import android.net.Uri

/** Settings row that opens [link] instead of a settings screen. */
class LinkItem(title: String, iconAttr: Int?, @JvmField val link: Uri?) : SettingsRowItem(title, iconAttr, null)
