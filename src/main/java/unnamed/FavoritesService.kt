package unnamed

import com.squareup.moshi.Moshi
import fr.torralio.user.favorite.Favorite
import fr.torralio.user.favorite.FavoriteResponse
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The favorites of the signed-in user on the server (configuration user.urls.favorites): GET the
 * list, POST adds one, DELETE url/ID removes one. Each answers the user's list
 * ({"favorites": [...]}), which a success carries. [client] holds the user's session cookie.
 * Calls block: run them off the main thread.
 */
class FavoritesService(
    private val client: OkHttpClient,
    private val url: String,
    private val jsonParser: Moshi,
    private val errorDomain: AppResources
) {

    fun getFavorites(): ApiResult = call(Request.Builder().url(url).get().build())

    fun addFavorite(favorite: Favorite): ApiResult {
        val form = FormBody.Builder().add("id", favorite.id)
        favorite.type?.let { form.add("type", it) }
        return call(Request.Builder().url(url).post(form.build()).build())
    }

    fun removeFavorite(favorite: Favorite): ApiResult {
        val target = HttpUrl.get(url).newBuilder().addPathSegment(favorite.id)
        favorite.type?.let { target.addQueryParameter("type", it) }
        return call(Request.Builder().url(target.build()).delete().build())
    }

    /**
     * A success carries the list the server answered; a refusal carries the server's message
     * (code: its internal code, else the HTTP status).
     */
    private fun call(request: Request): ApiResult =
        try {
            client.newCall(request).execute().use { response ->
                val body = response.body()?.string().orEmpty()
                if (response.isSuccessful) {
                    ApiSuccess(jsonParser.adapter(FavoriteResponse::class.java).fromJson(body)?.favorites ?: emptyList<Favorite>())
                } else {
                    val error = try {
                        JSONObject(body).optJSONObject("error")
                    } catch (e: Exception) {
                        null
                    }
                    val code = error?.optInt("internal_code", 0)?.takeIf { it != 0 } ?: response.code()
                    val message = error?.optString("client_message")?.takeIf { it.isNotEmpty() }
                        ?: error?.optString("message")?.takeIf { it.isNotEmpty() }
                    CompletionFailure(ServerError(errorDomain, code, mapOf("message_key" to message), 0))
                }
            }
        } catch (e: Exception) {
            CompletionFailure(errorDomain.toAppError(e))
        }
}
