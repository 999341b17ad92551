/*
 * A mutable period record: set() fills its identity, window index, duration and position, and
 * equals and hashCode compare those six fields. Every ad query reads the shared
 * AdPlaybackConfig.NONE rather than per-instance ad state, so only getAdGroupIndexForPosition also
 * depends on the stored duration; the others depend on that config and their arguments alone.
 */
package unnamed;

import java.util.Objects;

public final class TimelinePeriod {

    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public boolean isPlaceholder;

    static {
        ValueLists.of(0, 1, 2, 3, 4);
    }

    public TimelinePeriod() {
        AdPlaybackConfig adPlaybackState = AdPlaybackConfig.NONE;
    }

    /**
     * Returns -1 when positionUs is Long.MIN_VALUE or at or past a known duration; a duration of
     * -9223372036854775807L counts as unknown and skips that check. Otherwise it scans groups from
     * 0 and stops at the first one that, for a negative position, has count -1 or an ad left to
     * play below count; a non-negative position never stops the scan, so it yields -1. Example:
     * duration 1000 and position 1000 gives -1 at once.
     */
    public int getAdGroupIndexForPosition(long positionUs) {
        AdPlaybackConfig adPlaybackState = AdPlaybackConfig.NONE;
        long periodDurationUs = this.durationUs;

        int adGroupCount = adPlaybackState.adGroupCount;

        if (positionUs == Long.MIN_VALUE || periodDurationUs != -9223372036854775807L && positionUs >= periodDurationUs) {
            return -1;
        } else {
            int index;
            for (index = 0; index < adGroupCount; ++index) {
                // The getClass() calls only dereference each group, so a null group throws
                // NullPointerException.
                adPlaybackState.getAdGroup(index).getClass();
                adPlaybackState.getAdGroup(index).getClass();
                if (0 > positionUs) {
                    AdGroupInfo adGroup = adPlaybackState.getAdGroup(index);
                    int count = adGroup.count;
                    if (count == -1 || adGroup.getFirstAdIndexToPlay(-1) < count) {
                        break;
                    }
                }
            }

            if (index < adGroupCount) {
                if (periodDurationUs != -9223372036854775807L) {
                    adPlaybackState.getAdGroup(index).getClass();
                    // A found group is still rejected when the known duration is negative.
                    if (0 > periodDurationUs) {
                        return -1;
                    }
                }

                return index;
            } else {
                return -1;
            }
        }
    }

    /**
     * Always false; the lookup only dereferences the group first.
     */
    public boolean isServerSideInserted(int adGroupIndex) {
        AdPlaybackConfig.NONE.getAdGroup(adGroupIndex).getClass();
        return false;
    }

    /**
     * Always 0 after dereferencing the group.
     */
    public long getAdGroupTimeUs(int adGroupIndex) {
        AdPlaybackConfig.NONE.getAdGroup(adGroupIndex).getClass();
        return  0;
    }

    /**
     * Always false; for the last index it only dereferences that group.
     */
    public boolean hasPlayedAd(int adGroupIndex) {
        AdPlaybackConfig adPlaybackState = AdPlaybackConfig.NONE;
        int adGroupCount = adPlaybackState.adGroupCount;
        if (adGroupIndex == adGroupCount - 1 && adGroupIndex == --adGroupCount) {
            adPlaybackState.getAdGroup(adGroupIndex).getClass();
        }
        return false;
    }

    /**
     * A count of -1 is treated by the other methods as unknown, with no per-ad data to read.
     */
    public int getAdCountInAdGroup(int adGroupIndex) {
        AdGroupInfo adGroup = AdPlaybackConfig.NONE.getAdGroup(adGroupIndex);
        return adGroup.count;
    }

    /**
     * Starts at the last group; a non-negative position, or Long.MIN_VALUE, leaves it there, while
     * any other negative position walks below 0 and yields -1. The chosen group is returned if its
     * count is -1 or any ad state is 0 or 1, else -1. Example: 3 groups, position 500, group 2
     * with states {2, 1} gives 2.
     */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
        AdPlaybackConfig adPlaybackState = AdPlaybackConfig.NONE;
        int adGroupCount = adPlaybackState.adGroupCount;
        int index = adGroupCount - 1;
        if (index == adGroupCount - 1) {
            adPlaybackState.getAdGroup(index).getClass();
        }
        for (; index >= 0 && positionUs != Long.MIN_VALUE; --index) {
            adPlaybackState.getAdGroup(index).getClass();
            if (positionUs >= 0) {
                break;
            }
        }

        if (index < 0) {
            return -1;
        }

        AdGroupInfo adGroup = adPlaybackState.getAdGroup(index);
        // With a known count, states 0 and 1 both qualify; a group whose ads all have other states
        // is rejected.
        if (adGroup.count != -1) {
            for  (int adIndexInAdGroup = 0; adIndexInAdGroup < adGroup.count; adIndexInAdGroup++) {
                int adState = adGroup.states[adIndexInAdGroup];
                if (adState == 0) {
                    return index;
                }
                if (adState == 1) {
                    return index;
                }
            }
            return -1;
        }

        return index;
    }

    /**
     * An unknown count (-1) returns -9223372036854775807L instead of indexing durationsUs.
     */
    public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
        AdGroupInfo adGroup = AdPlaybackConfig.NONE.getAdGroup(adGroupIndex);
        if (adGroup.count != -1) {
            return adGroup.durationsUs[adIndexInAdGroup];
        } else {
            return -9223372036854775807L;
        }
    }

    /**
     * Overwrites all six fields; no ad state is stored per instance.
     */
    public void set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, boolean isPlaceholder) {
        AdPlaybackConfig adPlaybackState = AdPlaybackConfig.NONE;
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.isPlaceholder = isPlaceholder;
    }

    /**
     * Requires the exact class, so subclass instances never compare equal, and matches on all six
     * fields; the config check compares NONE with itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && TimelinePeriod.class.equals(obj.getClass())) {
                TimelinePeriod that = (TimelinePeriod) obj;
                if (Objects.equals(this.id, that.id)
                        && Objects.equals(this.uid, that.uid)
                        && this.windowIndex == that.windowIndex
                        && this.durationUs == that.durationUs
                        && this.positionInWindowUs == that.positionInWindowUs
                        && this.isPlaceholder == that.isPlaceholder) {
                    AdPlaybackConfig adPlaybackState = AdPlaybackConfig.NONE;
                    if (adPlaybackState.equals(adPlaybackState)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
       // Starts at 217, which is 7 * 31, and folds each long by XOR of its halves, so equal
       // objects hash alike.
       int hash = 217 + (id == null ? 0 : id.hashCode());
       hash =  hash * 31 + (uid == null ? 0 : uid.hashCode());
       hash =  hash * 31 + windowIndex;
       hash =  hash * 31 + (int) (durationUs ^ (durationUs >>> 32));
       hash =  hash * 31 + (int) (positionInWindowUs ^ (positionInWindowUs >>> 32));
       hash =  hash * 31 + (isPlaceholder ? 1 : 0);
       hash =  hash * 31 + AdPlaybackConfig.NONE.hashCode();

        return hash;
    }

}
