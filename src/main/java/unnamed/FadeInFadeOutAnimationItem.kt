/*
 * Holds a key and a transition and compares items by both.
 */
package unnamed

class FadeInFadeOutAnimationItem(val key: Any?, val transition: TransitionType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is FadeInFadeOutAnimationItem) {
            if (key == other.key) {
                // Transitions match only when they are the very same object, not by equals.
                return transition === other.transition
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val key = this.key
        // A null key adds 0, so the hash is then the transition's hash alone.
        return transition.hashCode() + (if (key == null) 0 else key.hashCode()) * 31
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=" + key + ", transition=" + transition + ")"
    }
}
