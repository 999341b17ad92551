/*
 * Resolves a type to its alias where one exists: an alias is returned as is; otherwise the type is
 * cast to an alias-aware type and its holder's alias is returned if set, or else the type itself.
 * create ignores its context and returns whatever the stored factory supplies.
 */
package unnamed;

public final class TypeUnwrapper implements TypeUnwrapStrategy {
    public TypeSupplier factory;

    @Override
    public final TypeBase unwrap(TypeBase type) {
        TypeAlias typeAlias;
        if (type instanceof TypeAlias) {
            typeAlias = (TypeAlias) type;
        } else {
            typeAlias = null;
        }
        if (typeAlias != null) {
            return typeAlias;
        }
        type.getClass();
        // Any input that is not an alias must be an AliasAwareType, or this cast throws.
        AliasAwareType aliasAwareType = (AliasAwareType) type;
        TypeHolder2 holder = aliasAwareType.getHolder();
        if (holder != null) {
            TypeAlias alias = holder.alias;
            if (alias != null) {
                return alias;
            }
        }
        return aliasAwareType;
    }

    @Override
    public final TypeBase create(TypeContext typeContext) {
        TypeSupplier factory = this.factory;
        factory.getClass();
        return (TypeBase) factory.invoke();
    }
}
