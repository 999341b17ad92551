/*
 * Presents either a ByteBuffer (mode 0) or another InputStream (mode 1) as an InputStream, and
 * each override switches on mode. In buffer mode, reads, skips and resets work directly on the
 * buffer's position, so the caller's buffer is consumed as this stream is read. The state field
 * means different things in each mode: in buffer mode it holds the mark position, with -1 meaning
 * no mark, and in stream mode it holds the count that available() reports. That count starts at
 * 1073741824 and drops to 0 once any read returns -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferInputStream extends InputStream {
    // Mark position for a buffer source, reported available byte count for a stream source.
    public int state;
    /**
     * Set once by the constructor: 0 when the source is a ByteBuffer, 1 when it is an InputStream.
     */
    public final int mode;
    public final Object source;

    public BufferInputStream(ByteBuffer byteBuffer) {
        super();
        this.mode = 0;
        // No mark is set yet, so reset() throws until mark() has been called.
        this.state = -1;
        this.source = byteBuffer;
    }

    public BufferInputStream(InputStream inputStream) {
        super();
        this.mode = 1;
        this.source = inputStream;
        // A fixed value, 2^30, not a real byte count; available() reports it until a read reaches
        // end of stream.
        this.state = 1073741824;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        switch (this.mode) {
            case 0:
                // InputStream.read(byte[]) calls read(buffer, 0, buffer.length), so the call comes
                // back into the buffer branch of the three-argument read.
                return super.read(buffer);
            default:
                int read = ((InputStream) this.source).read(buffer);
                // End of stream sets state to 0, so from then on available() reports no bytes.
                if (read == -1) {
                    this.state = 0;
                }
                return read;
        }
    }

    @Override
    public final int available() {
        switch (this.mode) {
            case 0:
                // Exact, because the buffer holds every byte between its position and its limit.
                return ((ByteBuffer)this.source).remaining();
            default:
                return this.state;
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 0:
                super.close();
                return;
            default:
                ((InputStream) this.source).close();
                return;
        }
    }

    @Override
    public void mark(int readLimit) {
        switch (this.mode) {
            case 0:
                synchronized (this) {
                    // Only the position is recorded, and readLimit is ignored because the buffer
                    // never discards data; this block and reset() synchronize on the same lock.
                    this.state = ((ByteBuffer)this.source).position();
                }
                return;
            default:
                // Stream mode keeps InputStream's default mark, which does nothing, and
                // markSupported() falls through to the default, which returns false.
                super.mark(readLimit);
                return;
        }
    }

    @Override
    public boolean markSupported() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.markSupported();
        }
    }

    @Override
    public final int read() throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                if (byteBuffer.hasRemaining()) {
                    // Masking with 255 maps the signed byte into 0..255, so a 0xFF byte returns
                    // 255 and not -1, which would mean end of stream.
                    return (byteBuffer.get() & 255);
                }

                return -1;
            default:
                int read = ((InputStream) this.source).read();
                if (read == -1) {
                    this.state = 0;
                }
                return read;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                if (!byteBuffer.hasRemaining()) {
                    return -1;
                }

                // Clamps the copy to what is left; for example, a request for 100 bytes with 30
                // remaining copies 30 and returns 30, and the position moves by the same amount.
                length = Math.min(length, byteBuffer.remaining());
                byteBuffer.get(buffer, offset, length);
                return length;
            default:
                int read = ((InputStream) this.source).read(buffer, offset, length);
                if (read == -1) {
                    this.state = 0;
                }
                return read;
        }
    }

    @Override
    public void reset() throws IOException {
        switch (this.mode) {
            case 0:
                synchronized (this) {
                    int i = this.state;
                    // Throws if mark() was never called; otherwise it moves the position back to
                    // the marked index.
                    if (i == -1) {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                    ((Buffer)this.source).position(i);
                }
                return;
            default:
                super.reset();
                return;
        }
    }

    @Override
    public final long skip(long j) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) this.source;
                long j2 = -1;
                // An exhausted buffer reports 0 bytes skipped, not -1.
                if (!byteBuffer.hasRemaining()) {
                    return 0L;
                }

                // Clamps to the remaining bytes; for example, skip(10) with 4 remaining advances
                // the position by 4 and returns 4.
                j2 = Math.min(j, byteBuffer.remaining());
                byteBuffer.position((int) (byteBuffer.position() + j2));
                return j2;
            default:
                return ((InputStream)this.source).skip(j);
        }
    }

}
