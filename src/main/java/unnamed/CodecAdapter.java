/*
 * Declares the buffer-level operations of an android.media.MediaCodec as an interface. Callers can
 * flush, release, queue and dequeue input and output buffers by index, set parameters and the
 * output surface, and read the output format through any implementation.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodec.CryptoInfo;
import android.media.MediaCodec.OnFrameRenderedListener;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    void flush();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    void release();

    void setParameters(Bundle bundle);

    int dequeueInputBufferIndex();

    void setOutputRenderTime(int index, long renderTime);

    void queueInputBuffer(int index, int offset, int size, long timeUs);

    /**
     * Encrypted counterpart of queueInputBuffer: the sample's layout comes from the CryptoInfo
     * rather than from an offset and size.
     */
    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long timeUs);

    void releaseOutputBuffer(int index);

    void releaseOutputBufferWithRender(int index, boolean render);

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    MediaFormat getOutputFormat();

    void setOnFrameRenderedListener(OnFrameRenderedListener onFrameRenderedListener, Handler handler);

    void setOutputSurface(Surface surface);
}
