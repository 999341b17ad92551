/*
 * Builds a Primitive from key data, or throws GeneralSecurityException on failure.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveFactory {
    Primitive createPrimitive(KeyData keyData) throws GeneralSecurityException;
}
