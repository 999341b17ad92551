package unnamed

import android.content.Context
import android.graphics.Typeface
import com.torralio.android.account.ui.TextStyleManagerInterface
import com.torralio.morning.transversal.manager.TypefaceManager
import kotlin.math.roundToInt

/**
 * The text size screen's choices over the user settings: each article text size is offered as
 * its size in dp (16dp at the default size); picking one stores its font scale. The title and
 * subtitle fonts are [TypefaceManager]'s, which leaves the text sizes unimplemented.
 */
class UserTextStyleManager(
    private val userSettingsService: UserSettingsServiceImpl,
    typefaceManager: TypefaceManager
) : TextStyleManagerInterface by typefaceManager {

    override fun restoreSystemTextSize(context: Context): String {
        userSettingsService.setSystemFontScale(true)
        return TextSize.of(context.resources.configuration.fontScale).key
    }

    override fun enableCustomTextSize() {
        userSettingsService.setSystemFontScale(false)
    }

    override fun shouldUseDefaultTextSize(): Boolean = userSettingsService.lastSystemFontScale

    override fun getTextSize(context: Context): Int {
        val scale = if (userSettingsService.lastSystemFontScale) context.resources.configuration.fontScale
        else userSettingsService.userSettings
        return sizeOf(TextSize.of(scale))
    }

    override fun setTextSize(textSizeClassName: String) {
        TextSize.values().firstOrNull { it.key == textSizeClassName }?.let { userSettingsService.setFontScale(it.scale) }
    }

    override fun defaultSizeableFont(): Typeface = Typeface.DEFAULT

    override fun getTextSizes(): List<com.torralio.android.account.ui.TextSize> =
        TextSize.values().map { com.torralio.android.account.ui.TextSize(sizeOf(it), it.key, it == TextSize.DEFAULT) }

    private fun sizeOf(textSize: TextSize): Int = (BASE_SIZE_DP * textSize.scale).roundToInt()

    companion object {
        const val BASE_SIZE_DP = 16
    }
}
