package unnamed

/**
 * The user service of the app (user.urls.*): the parts of the app that act for the signed-in user
 * take it.
 */
interface UserInfoService {
    /** The user as things stand now. */
    val userInfo: UserInfo

    /** Called after every change. */
    val listeners: MutableList<() -> Unit>

    /** [listener] is called with the previous and the new [UserInfo] on every change. */
    fun addListener(listener: (UserInfo, UserInfo) -> Unit)

    fun removeListener(listener: (UserInfo, UserInfo) -> Unit)
}
