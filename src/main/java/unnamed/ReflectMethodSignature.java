/*
 * Wraps a java.lang.reflect.Method and exposes its return type, value parameters and type
 * parameters as objects of the ReflectJava model. Return types are sorted into primitive, array,
 * wildcard or classifier wrappers. Parameter handling is handed to the inherited
 * getValueParameters.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectMethodSignature extends ReflectJavaMember implements JavaMethod {
    public final Method member;

    public ReflectMethodSignature(Method member) {
        this.member = member;
    }

    @Override
    public final Member getMember() {
        return this.member;
    }

    public final ReflectJavaType getReturnType() {
        Type genericReturnType = this.member.getGenericReturnType();
        // canAddArgument is true exactly when the return type is a Class; it gates the primitive
        // check and the array check.
        boolean canAddArgument = genericReturnType instanceof Class;
        if (canAddArgument) {
            Class cls = (Class) genericReturnType;
            // Primitive classes become primitive types, and so does void, since void.class reports
            // isPrimitive as true.
            if (cls.isPrimitive()) {
                return new ReflectJavaPrimitiveType(cls);
            }
        }
        // Generic array types and array Class objects both become array types. Example: String[]
        // and T[] map to ReflectJavaArrayType, while List<String> and String fall through to the
        // classifier type.
        if (!(genericReturnType instanceof GenericArrayType)) {
            if (!canAddArgument || !((Class) genericReturnType).isArray()) {
                if (genericReturnType instanceof WildcardType) {
                    return new ReflectJavaWildcardType((WildcardType) genericReturnType);
                }
                return new ReflectJavaClassifierType(genericReturnType);
            }
        }
        return new ReflectJavaArrayType(genericReturnType);
    }

    /**
     * Passes the generic parameter types, the per-parameter annotations and whether the method is
     * varargs.
     */
    public final List getParameterTypes() {
        Method method = this.member;
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        return getValueParameters(genericParameterTypes, parameterAnnotations, method.isVarArgs());
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable<Method>[] typeParameters = this.member.getTypeParameters();
        // One wrapper per declared type variable, in declaration order; a non-generic method
        // yields an empty list.
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable<Method> typeVariable : typeParameters) {
            arrayList.add(new ReflectJavaTypeParameter(typeVariable));
        }
        return arrayList;
    }
}
