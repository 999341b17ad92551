/*
 * Maps a JSON object whose "app" field holds AppStats, using Gson's SerializedName under the alias
 * JsonField.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonField

data class QualitySignals(
    @field:JsonField("app") val appStats: AppStats,
)
