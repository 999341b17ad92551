package unnamed

import fr.torralio.configuration.ConfManager

/** The user service as the kiosk's list reads it. */
typealias SettingsImpl = UserInfoServiceImpl

/** The user as things stand now. */
val UserInfoServiceImpl.userSettings: UserInfo
    get() = userInfo

/** The configuration in force. */
fun ConfManager<*>.currentConfiguration(): Any = getConf()
