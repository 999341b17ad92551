package unnamed

/**
 * The user service of the app (user.urls.*): the parts of the app that act for the signed-in user
 * take it.
 */
interface UserInfoService
