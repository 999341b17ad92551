/*
 * Immutable-field frame tagged "MLLT" that holds three reference counts and two deviation arrays.
 * The arrays are stored as passed, so a caller's later changes to them show through. Equality and
 * hashing both compare array contents.
 */
package unnamed;

import java.util.Arrays;

public final class MlltFrame2 extends TaggedFrame {
    public final int bytesBetweenReference;

    public final int[] bytesDeviations;
    public final int framesBetweenReference;
    public final int[] millisecondsDeviations;
    public final int millisecondsBetweenReference;

    public MlltFrame2(int framesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference, int[] bytesDeviations, int[] millisecondsDeviations) {
        super("MLLT");
        this.framesBetweenReference = framesBetweenReference;
        this.bytesBetweenReference = bytesBetweenReference;
        this.millisecondsBetweenReference = millisecondsBetweenReference;
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals an MlltFrame2.
        if (obj == null || MlltFrame2.class != obj.getClass()) {
            return false;
        }
        MlltFrame2 mlltFrame2 = (MlltFrame2) obj;
        return this.framesBetweenReference == mlltFrame2.framesBetweenReference && this.bytesBetweenReference == mlltFrame2.bytesBetweenReference && this.millisecondsBetweenReference == mlltFrame2.millisecondsBetweenReference && Arrays.equals(this.bytesDeviations, mlltFrame2.bytesDeviations) && Arrays.equals(this.millisecondsDeviations, mlltFrame2.millisecondsDeviations);
    }

    @Override
    public final int hashCode() {
        // Hashes in 31-multiplier order: frames, bytes, milliseconds, byte deviations, then
        // millisecond deviations. With all fields zero or null, 527·31³ = 15699857, and
        // multiplying by 31 gives 486695567. int overflow simply wraps.
        return Arrays.hashCode(this.millisecondsDeviations) + ((Arrays.hashCode(this.bytesDeviations) + ((((((this.framesBetweenReference + 527) * 31) + this.bytesBetweenReference) * 31) + this.millisecondsBetweenReference) * 31)) * 31);
    }
}
