package unnamed

import java.util.UUID

/**
 * Gives each opened screen an id of its own, prefixed with the screen's name.
 */
class UuidGenerator {

    fun generate(prefix: String): String = "$prefix-${UUID.randomUUID()}"
}
