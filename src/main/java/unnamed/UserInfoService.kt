package unnamed

/**
 * The user service of the app (user.urls.*): the parts of the app that act for the signed-in user
 * take it.
 */
interface UserInfoService {
    /** [listener] is called with the previous and the new [UserInfo] on every change. */
    fun addListener(listener: (UserInfo, UserInfo) -> Unit)

    fun removeListener(listener: (UserInfo, UserInfo) -> Unit)
}
