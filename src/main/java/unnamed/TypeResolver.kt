package unnamed

import kotlin.reflect.KClass

/** Gives the Kotlin class of a Java class, the type the preference store reads a value as. */
class TypeResolver {

    fun classOf(type: Class<*>): KClass<*> = type.kotlin

    companion object {
        @JvmField
        val factory = TypeResolver()
    }
}
