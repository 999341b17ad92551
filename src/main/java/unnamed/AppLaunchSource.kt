package unnamed

import android.net.Uri

/**
 * How the app was opened: directly, from a push (with or without a link), from an app-scheme
 * deeplink or from a universal link.
 */
interface AppLaunchSource {
    /**
     * The analytics parameters of the launch; thirdPartyCustomDimensions names the query
     * parameters of the launch link that are passed on.
     */
    fun toParameterMap(thirdPartyCustomDimensions: List<String>): Map<String, Any?>
}

object DirectSource : AppLaunchSource {
    override fun toParameterMap(thirdPartyCustomDimensions: List<String>): Map<String, Any?> = emptyMap()
    override fun toString(): String = "AppLaunchSourceDirect"
}

object PushSource : AppLaunchSource {
    override fun toParameterMap(thirdPartyCustomDimensions: List<String>): Map<String, Any?> = emptyMap()
    override fun toString(): String = "AppLaunchSourcePush"
}

data class PushLinkSource(val uri: Uri) : AppLaunchSource {
    override fun toParameterMap(thirdPartyCustomDimensions: List<String>): Map<String, Any?> =
        LaunchParameters.build(thirdPartyCustomDimensions, uri)
    override fun toString(): String = "AppLaunchSourcePushLink(uri=$uri)"
}

data class SchemeSource(val uri: Uri) : AppLaunchSource {
    override fun toParameterMap(thirdPartyCustomDimensions: List<String>): Map<String, Any?> =
        LaunchParameters.build(thirdPartyCustomDimensions, uri)
    override fun toString(): String = "AppLaunchSourceScheme(uri=$uri)"
}

object LaunchParameters {
    /**
     * The query parameters of the launch link named in thirdPartyCustomDimensions, in that order;
     * absent ones are left out.
     */
    @JvmStatic
    fun build(thirdPartyCustomDimensions: List<String>, uri: Uri): Map<String, Any?> {
        val parameters = LinkedHashMap<String, Any?>()
        if (!uri.isHierarchical) return parameters
        thirdPartyCustomDimensions.forEach { name ->
            uri.getQueryParameter(name)?.let { parameters[name] = it }
        }
        return parameters
    }
}
