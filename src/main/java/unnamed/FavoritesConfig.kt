package unnamed

import com.squareup.moshi.Moshi
import java.io.File

/**
 * Where the favorites are kept: [file] on the device, read and written with [jsonParser], and
 * [service] on the server. Errors are built by [errorDomain].
 */
class FavoritesConfig(
    val file: File,
    val jsonParser: Moshi,
    val errorDomain: AppResources,
    val service: FavoritesService
)
