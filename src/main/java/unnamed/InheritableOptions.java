/*
 * Value pairing a fixed Inherit mode with an enabled flag taken from one bit of a constructor
 * mask. Equality and hashing use both fields.
 */
package unnamed;

public final class InheritableOptions {
    public final InheritMode mode;
    public final boolean enabled;

    public InheritableOptions(int i) {
        InheritMode inheritMode = InheritMode.Inherit;
        // Bit 0x4 sets enabled, so 5 gives true and 3 gives false.
        boolean z = (i & 4) != 0;
        this.mode = inheritMode;
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InheritableOptions) {
                InheritableOptions inheritableOptions = (InheritableOptions) obj;
                if (this.mode == inheritableOptions.mode && this.enabled == inheritableOptions.enabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Constant true flags and a trailing constant 2 are mixed around mode and enabled, so only
        // those two fields vary the hash.
        int hashCode = CodegenHelpers.hashWithBoolean(Boolean.hashCode(true) * 31, 31, true);
        int hashCode2 = CodegenHelpers.hashWithBoolean((this.mode.hashCode() + hashCode) * 31, 31, this.enabled);
        return ((Boolean.hashCode(true) + hashCode2) * 31 + 2) * 31;
    }
}
