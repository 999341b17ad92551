package unnamed

import android.content.Context

/**
 * The player's helpers on the application context.
 */
class AudioPlayerHelper(val context: Context)
