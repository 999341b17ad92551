/*
 * Immutable snapshot of the playback state of one media item in one session. The main constructor
 * checks that both ids are non-empty and that the three offsets and the duration are not negative.
 * The short constructor and both copy methods go through it, so they get the same checks.
 * withPosition and withTimes return new instances that change only the fields they name.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public final class TrackSnapshot {
    public final String mediaId;
    public final String sessionId;
    public final long startOffset;
    public final long endOffset;
    public final long bufferedOffset;
    public final long position;
    public final long duration;
    public final Long startTime;
    public final Long endTime;
    public final Long bufferedTime;
    public final Boolean completed;

    public TrackSnapshot(String mediaId, String sessionId, long startOffset, long endOffset, long bufferedOffset, long position, long duration, Long startTime, Long endTime, Long bufferedTime, Boolean completed) {
        Assertions.checkNotEmpty(mediaId);
        Assertions.checkNotEmpty(sessionId);

        Assertions.checkArgument(startOffset >= 0);
        Assertions.checkArgument(endOffset >= 0);
        Assertions.checkArgument(bufferedOffset >= 0);
        Assertions.checkArgument(duration >= 0);

        this.mediaId = mediaId;
        this.sessionId = sessionId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.bufferedOffset = bufferedOffset;
        // position has no range check and may be any long value.
        this.position = position;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.bufferedTime = bufferedTime;
        this.completed = completed;
    }

    public TrackSnapshot(long position, String mediaId, String sessionId) {
        // Sets only position and the ids; offsets and duration start at zero and every nullable
        // field at null.
        this(mediaId, sessionId, 0, 0, 0, position, 0, null, null, null, null);
    }

    /**
     * Copies every field except position; the nullable fields pass through unchanged, nulls
     * included.
     */
    public final TrackSnapshot withPosition(long position) {
        Boolean completed;

        Long startTime;
        Long endTime;
        Long bufferedTime;

        completed = this.completed;
        startTime = this.startTime;
        endTime = this.endTime;
        bufferedTime = this.bufferedTime;

        TrackSnapshot snapshot = new TrackSnapshot(this.mediaId,
                this.sessionId,
                this.startOffset,
                this.endOffset,
                this.bufferedOffset,
                position,
                this.duration,
                startTime,
                endTime,
                bufferedTime,
                completed);
        return snapshot;
    }

    public final TrackSnapshot withTimes(Long endTime, Long bufferedTime, Boolean completed) {
        // Only a true value is kept; false is stored as null
        if (completed != null && !completed.booleanValue()) {
            completed = null;
        }

        // endTime and bufferedTime are replaced even when null, so passing null clears a stored
        // value. Example: withTimes(null, 200L, false) keeps startTime, clears endTime, sets
        // bufferedTime to 200 and leaves completed null.
        TrackSnapshot snapshot = new TrackSnapshot(this.mediaId,
                this.sessionId,
                this.startOffset,
                this.endOffset,
                this.bufferedOffset,
                this.position,
                this.duration,
                this.startTime,
                endTime,
                bufferedTime,
                completed);
        return snapshot;
    }
}
