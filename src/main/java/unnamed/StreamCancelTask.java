/*
 * Cancels one stream as a scheduled task. It skips the stream's bytes in the source buffer, resets
 * the stream with CANCEL, then removes its pending push request while holding the connection's
 * lock.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancelTask extends ScheduledTask {
    public final StreamConnection connection;
    public final int streamId;
    public final DataBuffer source;
    public final int byteCount;

    public StreamCancelTask(String name, StreamConnection connection, int streamId, DataBuffer source, int byteCount, boolean flag) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long runOnce() {
        // An IOException from the skip or the reset ends the run early and leaves the pending
        // request in place; -1 is returned either way.
        try {
            PushListener state = this.connection.pushListener;
            DataBuffer source = this.source;
            int byteCount = this.byteCount;
            state.getClass();
            source.skip(byteCount);
            this.connection.writer.resetStream(this.streamId, StreamErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.pendingPushRequests.remove(this.streamId);
            }
            return -1L;
        } catch (IOException e) {
            return -1L;
        }
    }
}
