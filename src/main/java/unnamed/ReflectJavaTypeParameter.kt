/*
 * Wraps a reflected Java type variable as a type parameter element. Annotations are read only when
 * the variable is also an AnnotatedElement; otherwise the lookup finds none and the list is empty.
 * Equality and hash code depend only on the wrapped variable, so two wrappers of the same variable
 * are interchangeable as map keys.
 */
package unnamed

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class ReflectJavaTypeParameter(val typeVariable: TypeVariable<*>) : ReflectJavaElement(), ReflectJavaAnnotationOwner, JavaTypeParameter {

    override fun getAnnotation(fqName: FqName): ReflectJavaAnnotation? {
        return (typeVariable as? AnnotatedElement)?.declaredAnnotations?.findAnnotation(fqName)
    }

    override fun getAnnotations(): Collection<ReflectJavaAnnotation> {
        return (typeVariable as? AnnotatedElement)?.declaredAnnotations?.getAnnotations() ?: emptyList()
    }

    override fun equals(other: Any?): Boolean {
        return other is ReflectJavaTypeParameter && typeVariable == other.typeVariable
    }

    override fun hashCode(): Int {
        return typeVariable.hashCode()
    }

    override fun toString(): String {
        return ReflectJavaTypeParameter::class.java.name + ": $typeVariable"
    }
}
