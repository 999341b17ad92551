/*
 * Checks whether the current user's services satisfy a configured list of service names. matches
 * reads the services from the filter context's user info and copies them into a string list,
 * passing through a JSONArray. It then applies the mode: ANY needs at least one shared entry, and
 * ALL needs every configured service to be held. A null context gives false.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import unnamed.FilterMode
import unnamed.Json
import unnamed.JsonClass
import unnamed.StreamFilterContextImpl
import unnamed.UserInfoServiceImpl

@Parcelize
@JsonClass(generateAdapter = true)
class UserServicesStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "services")
    val services: List<String>,
    @Json(name = "mode")
    val mode: FilterMode
) : StreamFilter() {

    /**
     * Defaults are type "user_services", no services and ANY. With a context present, an empty
     * list never matches under ANY but always matches under ALL, because containsAll of nothing is
     * true.
     */
    constructor() : this(
        types = mutableListOf("user_services"),
        services = arrayListOf(),
        mode = FilterMode.ANY
    )

    override fun matches(): Boolean {
        return context
            ?.let { filterContext ->
                // Any failure while reading the user's services counts as no service
                try {
                    val userInfo =
                        ((filterContext as StreamFilterContextImpl).userInfoService as UserInfoServiceImpl).userInfo
                    // If services is not a Collection, the cast throws and the catch below turns
                    // that into an empty list.
                    val array = JSONArray(userInfo.services as Collection<*>)
                    val userServices = ArrayList<String>()
                    for (i in 0 until array.length()) {
                        userServices.add(array.getString(i))
                    }
                    userServices
                } catch (e: Exception) {
                    emptyList<String>()
                }
            }
            ?.let { userServices ->
                when (mode) {
                    // Example: user ["a","b"] with services ["b","c"] filters to ["b"], which is
                    // not empty, so the result is true.
                    FilterMode.ANY -> userServices.filter { it in services }.isNotEmpty()
                    // With the same example the result is false because "c" is not held.
                    FilterMode.ALL -> userServices.containsAll(services)
                }
            }
            ?: false
    }
}
