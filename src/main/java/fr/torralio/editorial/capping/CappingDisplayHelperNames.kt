package fr.torralio.editorial.capping

import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import java.io.InputStream
import unnamed.UserSettingsService

// The names the capping display (CappingDisplayHelper) gives to the embedded contents' and the user settings' members.

/** The stream of the embedded content [name] (the capping page's HTML). */
fun EmbeddedContentManager.openInputStream(name: String): InputStream = openEmbeddedContent(name)

/** The theme the page's colours are resolved for. */
fun UserSettingsService.getNightModeToClassName(): String = getEffectiveTheme()
