package standin;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's audio output for the start command and tests: Robolectric's AudioTrack takes any sound at once, so a
 * player would reach the end of a track in one step. This one plays as a device does: its buffer takes what it has
 * room for, and the head moves at the track's sample rate on the (Robolectric) clock while playing.
 * Use with {@code @Config(shadows = RealTimeAudioTrack.class)}.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    private long written;
    private long played;
    private long since;
    private boolean playing;

    private long head() {
        if (!playing) {
            return played;
        }
        long now = SystemClock.uptimeMillis();
        return Math.min(written, played + (now - since) * track.getSampleRate() / 1000);
    }

    private void mark(boolean nowPlaying) {
        played = head();
        since = SystemClock.uptimeMillis();
        playing = nowPlaying;
    }

    private int frameSize() {
        int encoding = track.getAudioFormat();
        int bytes = encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        return Math.max(1, track.getChannelCount() * bytes);
    }

    /** The bytes of size the buffer has room for, whole frames. */
    private int accept(int size) {
        long free = track.getBufferSizeInFrames() - (written - head());
        int frames = (int) Math.max(0, Math.min(size / frameSize(), free));
        written += frames;
        return frames * frameSize();
    }

    @Implementation
    @Override
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        return accept(size);
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        return accept(size);
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(Object data, int position, int size, int format, boolean blocking) {
        return accept(size);
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        return (int) head();
    }

    @Implementation
    @Override
    protected void play() {
        super.play();
        mark(true);
    }

    @Implementation
    protected void native_pause() {
        mark(false);
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        written = 0;
        played = 0;
        since = SystemClock.uptimeMillis();
    }
}
