/*
 * Cuts frames from the start of the stream and holds back frames at its end. h accepts the format
 * and flags a reconfiguration. i then sizes the padding buffer and the skip count from
 * trimEndFrames and trimStartFrames. f drops and holds back bytes, and e releases held bytes once
 * super.d() is true. skippedFrames counts every discarded byte, divided by b.d.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SkipSilenceAudioProcessor extends wk0 {
    public int pendingOutputSize;
    public byte[] paddingBuffer;
    public int remainingSkipBytes;
    public long skippedFrames;
    public int trimEndFrames;
    public int trimStartFrames;
    public boolean reconfigurationPending;

    // Shortens the given duration by the trimmed frames
    @Override
    public final long b(long duration) {
        long trimmedFrames = this.trimEndFrames + this.trimStartFrames;
        // Clamped at 0 so a duration shorter than the trimmed span never goes negative.
        return Math.max(0L, duration - jua.N(b.a, trimmedFrames));
    }

    @Override
    public final boolean d() {
        // Held-back bytes keep d false until e has emitted them.
        return super.d() && this.pendingOutputSize == 0;
    }

    @Override
    public final ByteBuffer e() {
        // Held bytes go out only once super.d() is true; until then they stay in paddingBuffer.
        if (super.d()) {
            int pending = this.pendingOutputSize;
            if (pending > 0) {
                ((Buffer) l(pending).put(this.paddingBuffer, 0, this.pendingOutputSize)).flip();
                this.pendingOutputSize = 0;
            }
        }
        return super.e();
    }

    // Drops the leading bytes still to be trimmed, then holds back the tail in the padding buffer
    @Override
    public final void f(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            return;
        }
        int skipped = Math.min(remaining, this.remainingSkipBytes);
        this.skippedFrames += skipped / b.d;
        this.remainingSkipBytes -= skipped;
        ((Buffer) byteBuffer).position(position + skipped);
        // Still inside the leading trim: the whole input was consumed and nothing is output.
        if (this.remainingSkipBytes > 0) {
            return;
        }
        int available = remaining - skipped;
        // This is the count of bytes beyond what the padding buffer can hold. With 8 pending, 20
        // available and an 8-byte buffer, it is 8 + 20 - 8 = 20.
        int outputSize = (this.pendingOutputSize + available) - this.paddingBuffer.length;
        ByteBuffer output = l(outputSize);
        int fromPadding = jua.i(outputSize, 0, this.pendingOutputSize);
        output.put(this.paddingBuffer, 0, fromPadding);
        int fromInput = jua.i(outputSize - fromPadding, 0, available);
        ((Buffer) byteBuffer).limit(byteBuffer.position() + fromInput);
        output.put(byteBuffer);
        ((Buffer) byteBuffer).limit(limit);
        int leftover = available - fromInput;
        int newPendingSize = this.pendingOutputSize - fromPadding;
        this.pendingOutputSize = newPendingSize;
        byte[] buffer = this.paddingBuffer;
        // Moves the unsent padding bytes to the front so the leftover input can be appended after
        // them.
        System.arraycopy(buffer, fromPadding, buffer, 0, newPendingSize);
        byteBuffer.get(this.paddingBuffer, this.pendingOutputSize, leftover);
        this.pendingOutputSize += leftover;
        ((Buffer) output).flip();
    }

    @Override
    public final ca0 h(ca0 format) throws AudioProcessor.UnhandledAudioFormatException {
        if (jua.E(format.c)) {
            this.reconfigurationPending = true;
            // With nothing to trim, ca0.e is returned in place of the input format.
            return (this.trimStartFrames == 0 && this.trimEndFrames == 0) ? ca0.e : format;
        }
        throw new AudioProcessor.UnhandledAudioFormatException(format);
    }

    @Override
    public final void i() {
        if (this.reconfigurationPending) {
            this.reconfigurationPending = false;
            // Buffers are resized only after a new format was accepted, so changed trim counts
            // take effect at the next reconfiguration.
            this.paddingBuffer = new byte[this.trimEndFrames * b.d];
            this.remainingSkipBytes = this.trimStartFrames * b.d;
        }
        this.pendingOutputSize = 0;
    }

    @Override
    public final void j() {
        if (this.reconfigurationPending) {
            int pending = this.pendingOutputSize;
            if (pending > 0) {
                // Bytes still held while a reconfiguration is pending are counted as skipped and
                // discarded.
                this.skippedFrames += pending / b.d;
            }
            this.pendingOutputSize = 0;
        }
    }

    @Override
    public final void k() {
        this.paddingBuffer = jua.b;
    }
}
