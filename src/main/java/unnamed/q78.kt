package unnamed

import kotlin.reflect.KClass

/** Kotlin's class references: a is the factory whose b gives a Java class's KClass. */
object q78 {
    @JvmField val a = Factory()

    class Factory {
        fun <T : Any> b(javaClass: Class<T>): KClass<T> = javaClass.kotlin
    }
}
