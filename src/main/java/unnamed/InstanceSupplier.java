/*
 * Serializable supplier that returns the instance given at construction on every call. Equality,
 * hashing and text all follow that instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements ValueSupplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            // Any other type, including null, is never equal.
            return ObjectChecks.equal(this.instance, ((InstanceSupplier) obj).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    public final int hashCode() {
        // The instance is hashed as a one-element array, so a null instance is allowed and hashes
        // to 31.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    public final String toString() {
        return "Suppliers.ofInstance(" + this.instance + ")";
    }
}
