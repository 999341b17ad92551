/*
 * Lists the push categories, each with the key that fromString matches and a notification id.
 */
package com.torralio.morning.push.model

enum class PushType(val key: String, val notificationId: Int) {
    ALERT("alerte", 1);

    companion object {

        fun fromString(value: String): PushType {
            // Any unmatched value, such as "foo", falls back to ALERT rather than failing.
            var currentPushType = ALERT

            for (pushType in PushType.values()) {
                if (pushType.key == value) {
                    currentPushType = pushType
                    break
                }
            }

            return currentPushType
        }
    }
}
