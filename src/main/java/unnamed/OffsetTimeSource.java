package unnamed;

/**
 * A {@link SeekTimeSource} that shifts the positions returned by its delegate.
 *
 * @param offsetSource supplies the amount added to each position returned by the delegate.
 * @param delegate The source that provides availability, ranges and duration.
 */
public final class OffsetTimeSource implements SeekTimeSource {
    public final OffsetSource offsetSource;
    public final SeekTimeSource delegate;

    /**
     * Wraps a delegate and adds the current offset to the positions of both range ends;
     * availability and duration pass through unchanged.
     */
    public OffsetTimeSource(OffsetSource offsetSource, SeekTimeSource delegate) {
        this.offsetSource = offsetSource;
        this.delegate = delegate;
    }

    @Override
    public final boolean isAvailable() {
        return delegate.isAvailable();
    }

    @Override
    public final TimeRange getRange(long playerContentTime) {
        TimeRange clipTimeRange = delegate.getRange(playerContentTime);
        // The offset is read once per call, so start and end always shift by the same amount.
        // Example: positions 1000 and 4000 with offset 500 become 1500 and 4500.
        long manifestWindowOffset = offsetSource.offset;
        TimePoint start = clipTimeRange.start;
        // Times stay as the delegate returned them; only positions move.
        long startTime = start.time;
        long startPosition = start.position;
        TimePoint startpoint = new TimePoint(startTime, startPosition + manifestWindowOffset);
        TimePoint end = clipTimeRange.end;
        return new TimeRange(startpoint, new TimePoint(end.time, end.position + manifestWindowOffset));
    }

    @Override
    public final long getDuration() {
        return delegate.getDuration();
    }
}
