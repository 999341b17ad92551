package unnamed

import android.net.Uri

/**
 * The settings menu's (SettingsMenuViewModel) link row without an icon: [title] opening [link].
 */
fun MenuLink(title: String, link: Uri?): MenuLink = LinkItem(title, null, link)
