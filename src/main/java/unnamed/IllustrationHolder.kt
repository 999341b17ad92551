/*
 * Pairs an illustration with its current bitmap. Equality needs the same illustration instance but
 * only an equal bitmap. The bitmap is mutable, so replacing it changes the hash of a holder
 * already stored in a hashed collection.
 */
package unnamed

import android.graphics.Bitmap
import fr.torralio.foundation.illustration.ReusableIllustration

class IllustrationHolder(val currentIllustration: ReusableIllustration, var currentBitmap: Bitmap?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is IllustrationHolder) {
            return (currentIllustration === other.currentIllustration) && (currentBitmap == other.currentBitmap)
        }
        return false
    }

    override fun hashCode(): Int {
        return currentIllustration.hashCode() * 31 + (currentBitmap?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "IllustrationHolder(currentIllustration=$currentIllustration, currentBitmap=$currentBitmap)"
    }
}
