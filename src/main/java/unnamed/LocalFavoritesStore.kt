package unnamed

import fr.torralio.user.favorite.Favorite
import fr.torralio.user.favorite.FavoriteResponse
import java.io.File
import org.json.JSONObject

/**
 * For each of [favorites], whether the favorites kept in [file] hold it (same id and type).
 */
fun readFavorites(favorites: List<Favorite>, file: File): Map<Any?, Any?> {
    val kept = JSONObject(file.readText(Charsets.UTF_8)).optJSONArray("favorites")
    val keys = HashSet<Pair<String, String?>>()
    for (i in 0 until (kept?.length() ?: 0)) {
        val item = kept!!.optJSONObject(i) ?: continue
        keys.add(item.optString("id") to (if (item.isNull("type")) null else item.optString("type")))
    }
    return favorites.associate { it to ((it.id to it.type) in keys) }
}

/**
 * Writes the favorites to the file of [config], in the form the favorites service answers.
 */
class LocalFavoritesStore(private val config: FavoritesConfig) {

    /**
     * The file is replaced as a whole; a failure comes back as a [CompletionFailure] (code 261).
     */
    fun saveFavorites(favorites: Set<Favorite>): ApiResult =
        try {
            val json = config.jsonParser.adapter(FavoriteResponse::class.java).toJson(FavoriteResponse(favorites.toList()))
            config.file.parentFile?.mkdirs()
            val temporary = java.io.File(config.file.path + ".tmp")
            temporary.writeText(json, Charsets.UTF_8)
            if (!temporary.renameTo(config.file)) {
                config.file.writeText(json, Charsets.UTF_8)
                temporary.delete()
            }
            ApiSuccess(favorites)
        } catch (e: Exception) {
            CompletionFailure(
                ErrorDetailsImpl(
                    config.errorDomain,
                    261,
                    mapOf("lmd_error_underlying_error_key" to config.errorDomain.toAppError(e))
                )
            )
        }
}
