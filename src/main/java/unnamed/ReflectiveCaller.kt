/*
 * Adapts a reflected method or field to the d41 call contract, and the constructor chosen sets the
 * mode. The method constructors set state to 1 and record whether the return type is void. The
 * field constructor sets state to 0 and records whether null values are rejected. In field mode,
 * call validates through d, then writes the field and returns Unit. callMethod invokes the method
 * and returns Unit instead of the result for void methods.
 */
package unnamed

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Arrays

abstract class ReflectiveCaller : d41 {
    // 1 for method callers, 0 for field setters
    var state: Int

    // Method callers: whether the method returns void. Field setters: whether null values are rejected.
    val voidOrNotNull: Boolean

    constructor(method: Method, isBound: Boolean, parameterTypes: Array<Type>) : super(
        method,
        method.genericReturnType,
        if (isBound) method.declaringClass else null,
        parameterTypes
    ) {
        state = 1
        // Void.TYPE is the primitive void class, so this is true only for methods declared void,
        // not for methods returning java.lang.Void.
        voidOrNotNull = method.genericReturnType == Void.TYPE
    }

    // Bit 2 of the mask makes the binding depend on whether the method is static
    constructor(method: Method, isBound: Boolean, defaultMask: Int) : this(
        method,
        if ((defaultMask and 2) != 0) !Modifier.isStatic(method.modifiers) else isBound,
        method.genericParameterTypes
    )

    /**
     * A field is presented as a call with one argument, typed by the field's generic type, that
     * returns void.
     */
    constructor(field: Field, notNull: Boolean, isBound: Boolean) : super(
        field,
        Void.TYPE,
        if (isBound) field.declaringClass else null,
        arrayOf(field.genericType)
    ) {
        state = 0
        voidOrNotNull = notNull
    }

    override fun call(args: Array<out Any?>): Any? {
        // Validation runs before Field.set, so a rejected null is never written. The receiver is
        // j40.r(args) only when c is non-null; otherwise it is null, which Field.set accepts for
        // static fields.
        d(args)
        (a as Field).set(if (c != null) j40.r(args) else null, j40.z(args))
        return Unit
    }

    override fun d(args: Array<out Any?>) {
        when (state) {
            0 -> {
                super.d(args)
                // Null is rejected only in field mode, and only when the constructor's notNull
                // flag was true.
                if (voidOrNotNull && j40.z(args) == null) {
                    qe.l("null is not allowed as a value for this property.")
                }
            }
            else -> super.d(args)
        }
    }

    open fun callMethod(receiver: Any?, args: Array<out Any?>): Any? {
        val result = (a as Method).invoke(receiver, *Arrays.copyOf(args, args.size))
        // Void methods give Unit instead of the null that Method.invoke returns for them.
        return if (voidOrNotNull) Unit else result
    }
}
