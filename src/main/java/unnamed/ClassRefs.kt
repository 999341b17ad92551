package unnamed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/** The Kotlin class of a Java class, as compiled code asks it (Kotlin's reflection factory). */
object ClassRefs {

    @JvmField
    val factory = Factory()

    class Factory {
        fun classOf(type: Class<*>): KClass<*> = Reflection.getOrCreateKotlinClass(type)
    }
}
