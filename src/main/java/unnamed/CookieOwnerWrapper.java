/*
 * Wraps a CookieOwner so it can act as a CookieKeyProvider whose key is the owner itself. Two
 * wrappers are equal only when they hold the very same owner instance, and hashing is delegated to
 * the owner.
 */
package unnamed;

/**
 * Fonction représentant un @CookieKeyProvider contenant un @CookieOwner
 */
public final class CookieOwnerWrapper
implements CookieKeyProvider {
    public final CookieOwner owner;

    public CookieOwnerWrapper(CookieOwner cookieOwner) {
        this.owner = cookieOwner;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof CookieOwnerWrapper) {
            CookieKey key = ((CookieKeyProvider) object).getKey();
            return this.owner == key;
        }
        return false;
    }

    @Override
    public final CookieKey getKey() {
        return this.owner;
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }
}
