/*
 * When run, reports elapsed milliseconds, bytes and a bitrate estimate to an analytics collector
 * as event 1006. Variant 0 reaches the collector through a SampleListener and any other variant
 * through a SampleListenerCompat. Both paths stamp the event with the last queued item, or with
 * none.
 */
package unnamed;

public final class DeferredEventRunnable implements Runnable {
    public final int variant;
    public final Object target;
    public final int elapsedMs;
    public final long bytesTransferred;
    public final long bitrateEstimate;

    /**
     * Argument order differs from field order: i2, the last, is the variant, and i is the elapsed
     * time.
     */
    public DeferredEventRunnable(Object obj, int i, long j, long j2, int i2) {
        this.variant = i2;
        this.target = obj;
        this.elapsedMs = i;
        this.bytesTransferred = j;
        this.bitrateEstimate = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ArticleListView articleListView = ((SampleListener) this.target).collector;
                ComposeHost composeHost = articleListView.queue;
                // With an empty item list, the event time is built from null rather than from a
                // last item.
                EventTime eventTime = articleListView.eventTimeFor(!((ImmutableItemList) composeHost.items).isEmpty() ? (RequestHeader) Converter.last((ImmutableItemList) composeHost.items) : null);
                articleListView.dispatch(eventTime, 1006, new EventsPayload(eventTime, this.elapsedMs, this.bytesTransferred, this.bitrateEstimate, 1));
                return;
            default:
                AnalyticsDispatcher dispatcher = ((SampleListenerCompat) this.target).collector;
                ComposeHost composeHost2 = dispatcher.queue;
                PlaybackEventTime eventTime2 = dispatcher.eventTimeFor(!((ImmutableItemList) composeHost2.items).isEmpty() ? (MediaPeriodKey) Converter.last((ImmutableItemList) composeHost2.items) : null);
                // The payload's final argument is 0 here and 1 in the variant-0 path.
                dispatcher.dispatch(eventTime2, 1006, new EventsPayload(eventTime2, this.elapsedMs, this.bytesTransferred, this.bitrateEstimate, 0));
                return;
        }
    }
}
