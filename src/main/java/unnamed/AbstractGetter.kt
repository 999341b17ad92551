/*
 * Presents the getter of the accessor's property2 as a callable member. Type parameters,
 * parameters, return type and visibility are all read from property2, and the name is derived from
 * it as "<get-name>". Equality and hash use property2 alone, so two getters of the same property
 * compare equal.
 */
package unnamed

public abstract class AbstractGetter : PropertyAccessor(), Action2 {

    /**
     * Built on the first read of caller; PUBLICATION mode lets racing threads each run
     * getCallerImpl, but only one result is kept.
     */
    @JvmField
    public val callerLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        getCallerImpl(property2)
    }

    final override fun equals(other: Any?): Boolean =
        other is AbstractGetter && property2 == other.property2

    final override val typeParameters: List<ClassMember>
        get() {
            return property2.typeParameters

        }


    final override val name: String
        get() {
            return "<get-${property2.descriptor.name}>"

        }


    final override val parameters: List<ClassMember>
        get() {
            return property2.parameters

        }


    final override val returnType: ReflectedType
        get() {
            return property2.returnType

        }


    final override val caller: Caller
        get() {
            return callerLazy.value
        }


    final override fun hashCode(): Int =
        property2.hashCode()


    final override val visibility: PropertyVisibility?
        get() {
            return property2.descriptor.visibility
        }


    final override fun toString(): String =
        "getter of $property2"
}
