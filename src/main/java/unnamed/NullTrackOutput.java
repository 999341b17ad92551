/*
 * Track output that keeps nothing. Sample data is skipped, metadata and format calls are ignored,
 * and reads from the source land in a reusable 4096-byte scratch buffer.
 */
package unnamed;

import java.io.EOFException;

public final class NullTrackOutput implements TrackOutputSink {
    public final byte[] buffer = new byte[4096];

    @Override
    public void consumeData(ParsableBytes data, int length, int track) {
        // Moves past the given bytes without storing them.
        data.skipBytes(length);
    }

    @Override
    public void outputSampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData) {
    }

    @Override
    public int readSource(InputReader input, int length, boolean allowEndOfInput) {
        try {
            byte[] bArr = this.buffer;
            // Reads at most the buffer size, so a request for 10000 bytes reads up to 4096.
            int read = input.read(bArr, 0, Math.min(bArr.length, length));
            if (read != -1) {
                return read;
            }
            // End of input returns -1 only when allowed; otherwise it becomes an EOFException.
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            // Every failure, including the EOFException above, leaves this method as the same
            // throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setFormat(androidx.media3.common.b format) {
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
