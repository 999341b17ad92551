/*
 * Holds a nullability qualifier, a mutability qualifier and three flags as an immutable value,
 * with equals, hashCode and toString over all five. DEFAULT has no nullability, no mutability and
 * every flag false. The two-argument constructor fills in the same defaults for the fields it does
 * not take.
 */
package unnamed;

public final class JavaTypeQualifiers {

    public static final JavaTypeQualifiers DEFAULT = new JavaTypeQualifiers(null, false);
    public final NullabilityQualifier nullability;
    public final MutabilityQualifier mutability;

    public final boolean definitelyNotNull;

    public final boolean isNullabilityQualifierForWarning;

    public final boolean isMutabilityQualifierForWarning;

    public JavaTypeQualifiers(NullabilityQualifier nullability, boolean definitelyNotNull) {
        // Leaves mutability null and both warning flags false.
        this(nullability, null, definitelyNotNull, false, false);
    }

    public JavaTypeQualifiers(NullabilityQualifier nullability, MutabilityQualifier mutability, boolean definitelyNotNull, boolean isNullabilityQualifierForWarning, boolean isMutabilityQualifierForWarning) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.isNullabilityQualifierForWarning = isNullabilityQualifierForWarning;
        this.isMutabilityQualifierForWarning = isMutabilityQualifierForWarning;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaTypeQualifiers)) {
            return false;
        }
        JavaTypeQualifiers javaTypeQualifiers = (JavaTypeQualifiers) obj;
        // Qualifiers are compared by reference, not with equals.
        if (this.nullability != javaTypeQualifiers.nullability) {
            return false;
        }
        if (this.mutability != javaTypeQualifiers.mutability) {
            return false;
        }
        if (this.definitelyNotNull != javaTypeQualifiers.definitelyNotNull) {
            return false;
        }
        if (this.isNullabilityQualifierForWarning != javaTypeQualifiers.isNullabilityQualifierForWarning) {
            return false;
        }
        return this.isMutabilityQualifierForWarning == javaTypeQualifiers.isMutabilityQualifierForWarning;
    }

    public final int hashCode() {
        NullabilityQualifier nullability = this.nullability;
        // A null qualifier contributes 0. Each field is folded in with the multiplier 31 in the
        // same order that equals checks, so equal objects hash the same.
        int hashCode = (nullability == null ? 0 : nullability.hashCode()) * 31;
        MutabilityQualifier mutability = this.mutability;
        int combined = HashUtils.hashBoolean(HashUtils.hashBoolean((hashCode + (mutability != null ? mutability.hashCode() : 0)) * 31, 31, this.definitelyNotNull), 31, this.isNullabilityQualifierForWarning);
        return Boolean.hashCode(this.isMutabilityQualifierForWarning) + combined;
    }

    public final String toString() {
        StringBuilder l = new StringBuilder("JavaTypeQualifiers(nullability=");
        l.append(this.nullability);
        l.append(", mutability=");
        l.append(this.mutability);
        l.append(", definitelyNotNull=");
        l.append(this.definitelyNotNull);
        l.append(", isNullabilityQualifierForWarning=");
        l.append(this.isNullabilityQualifierForWarning);
        l.append(", isMutabilityQualifierForWarning=");
        // Appends the last flag and the closing parenthesis.
        return HashUtils.appendLast(l, this.isMutabilityQualifierForWarning, ')');
    }
}
