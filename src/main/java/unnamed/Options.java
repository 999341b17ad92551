/*
 * Holds option values keyed by OptionKey and feeds them into a cache-key digest; equality and hash
 * come only from the stored map.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements CacheKey {

    public final HashCachingMap values = new HashCachingMap(0);

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Each entry passes its key bytes and value to that key's own updater, in the map's index
        // order.
        for (int i = 0; i < this.values.size; ++i){
            OptionKey key = (OptionKey) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            KeyUpdater callback = key.cacheKeyUpdater;
            // The encoded key name is cached on the key itself, so it is computed once and then
            // shared by every Options holding that key.
            if (key.keyBytes == null){
                key.keyBytes = key.key.getBytes(CacheKey.CHARSET);
            }
            callback.update(key.keyBytes, value, messageDigest);
        }
    }

    public final Object getValue(OptionKey key) {
       // Absent keys yield the key's defaultValue rather than null.
       return this.values.containsKey(key) ? this.values.get(key) : key.defaultValue;
    }

    @Override
    public final boolean equals(Object o) {
        if(o instanceof Options){
            Options other = (Options) o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
