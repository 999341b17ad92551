/*
 * A GenericArrayType holding only its component type; text, hash and equality all derive from it,
 * and equality accepts any GenericArrayType through Converter.typesEqual.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public String toString() {
        return Converter.typeToString(this.componentType) + "[]";
    }

    @Override
    public int hashCode() {
        // The hash is the component's own, so two instances over equal components hash alike.
        return this.componentType.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof GenericArrayType) && Converter.typesEqual(this, (GenericArrayType) o);
    }
}
