/*
 * Holds a fixed, non-empty subset of one track group's formats, sorted by the comparator
 * CompareFunction(2), and maps each sorted position, called a level, back to that format's index
 * in the group. Levels can be excluded for a while: blacklist stores an expiry time in
 * elapsed-realtime milliseconds per level, and isBlacklisted compares it against a time the caller
 * passes in. Equality uses the runtime class, the group and the sorted index array. Subclasses
 * supply getSelectedIndex, and the playback callbacks do nothing here.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Format;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
    /**
     * Per level, the elapsed-realtime millisecond before which that level stays excluded; entries
     * start at 0, which is never greater than a non-negative now.
     */
    public final long[] blacklistUntil;
    /**
     * Lazily computed hash where 0 means not yet computed, so a real hash of 0 is recomputed on
     * every call.
     */
    public int cachedHash;
    /**
     * indices[level] is the group index of formats[level]; both arrays share the sorted order.
     */
    public final int[] indices;
    public final int length;
    public final Format[] formats;
    public final TrackGroup trackGroup;

    public BaseTrackSelection(TrackGroup trackGroup, int[] tracks) {
        int length = tracks.length;
        int i = 0;
        // An empty track list is rejected before anything is stored.
        Checks.checkArgument(length > 0);
        // Fails fast with NullPointerException on a null group.
        trackGroup.getClass();
        this.trackGroup = trackGroup;
        int length2 = tracks.length;
        this.length = length2;
        this.formats = new Format[length2];
        int i2 = 0;
        Format[] formatArray;
        // Copies the chosen formats in the caller's order, e.g. tracks {3, 1} gives {group format
        // 3, group format 1} before sorting.
        while (true) {
            int i3 = this.length;
            formatArray = this.formats;
            if (i2 >= i3) {
                break;
            }
            int i4 = tracks[i2];
            formatArray[i2] = trackGroup.formats[i4];
            i2++;
        }
        // After this sort, every level used by the class refers to the sorted order, not to the
        // order of tracks.
        Arrays.sort(formatArray, new CompareFunction(2));
        this.indices = new int[this.length];
        int i5;
        // Sorting lost the link to tracks, so each format's group index is found again by lookup
        // in the group.
        while (true) {
            i5 = this.length;
            if (i >= i5) {
                break;
            }
            this.indices[i] = trackGroup.indexOf(this.formats[i]);
            i++;
        }
        this.blacklistUntil = new long[i5];
    }

    /**
     * Excludes a level until now + durationMs, but returns false when every other level is already
     * excluded, so one level always stays usable; re-excluding an already excluded level is
     * allowed. A later existing expiry is kept through max, and the sum goes through
     * SafeMath.addWithOverflowDefault to handle overflow.
     */
    @Override
    public final boolean blacklist(int index, long durationMs) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean canBlacklist = isBlacklisted(index, elapsedRealtime);
        // Stops at the first other level still usable; with length 1 and level 0 not excluded,
        // canBlacklist stays false because i == index, so the call returns false.
        for (int i = 0; i < this.length && !canBlacklist; i++) {
            canBlacklist = i != index && !isBlacklisted(i, elapsedRealtime);
        }
        if (!canBlacklist) {
            return false;
        }
        long[] until = this.blacklistUntil;
        until[index] = Math.max(until[index], SafeMath.addWithOverflowDefault(elapsedRealtime, durationMs));
        return true;
    }

    /**
     * Blacklist state and the selected level play no part in equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj != null && getClass() == obj.getClass() && this.trackGroup.equals(((BaseTrackSelection) obj).trackGroup) && Arrays.equals(this.indices, ((BaseTrackSelection) obj).indices);
        }
        return true;
    }

    /**
     * By default the whole queue is kept.
     */
    @Override
    public int evaluateQueueSize(List queue, long playbackPositionUs) {
        return queue.size();
    }

    /**
     * level must be in 0..length-1; otherwise ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Format getFormat(int level) {
        return this.formats[level];
    }

    @Override
    public final int getIndexInTrackGroup(int level) {
        return this.indices[level];
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[getSelectedIndex()];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.indices[getSelectedIndex()];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    /**
     * Computed from the indices and the group's identity hash, then cached.
     */
    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = Arrays.hashCode(this.indices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.cachedHash;
    }

    /**
     * Linear search from a group index back to its level; -1 when that track is not in this
     * selection.
     */
    @Override
    public final int indexOf(int indexInTrackGroup) {
        for (int i = 0; i < this.length; i++) {
            if (this.indices[i] == indexInTrackGroup) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Expired entries are never cleared; this comparison alone decides.
     */
    @Override
    public final boolean isBlacklisted(int index, long nowMs) {
        return this.blacklistUntil[index] > nowMs;
    }

    @Override
    public final int length() {
        return this.indices.length;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }
}
