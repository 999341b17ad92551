/*
 * Pairs a slide animation spec with an offset function. Two instances are equal only when both
 * parts are, and slideOffset is compared with the function object's own equals.
 */
package unnamed

public class SlideInfo(
    public val animationSpec: SlideAnimationSpec,
    public val slideOffset: (Any?) -> Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideInfo) return false
        if (slideOffset != other.slideOffset) return false
        if (animationSpec != other.animationSpec) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, with slideOffset first.
        return slideOffset.hashCode() * 31 + animationSpec.hashCode()
    }

    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }
}
