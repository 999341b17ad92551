/*
 * Builds progressive media sources for media items. One data source provider and a set of helper
 * objects, created once in the constructor, are shared by every source it returns.
 */
package unnamed;

public final class SessionFactory implements MediaSourceProvider {
    public final DataSourceProvider context;
    public final InsetsListener queue;
    public final DownloadCallbacks parser;
    public final NoOpMarker bufferPool;

    public SessionFactory(DataSourceProvider context, ParserFactory allocator) {
        // The helpers are built once with fixed arguments, and the allocator goes only to the
        // InsetsListener.
        InsetsListener insetsListener = new InsetsListener(14, allocator);
        DownloadCallbacks downloadCallbacks = new DownloadCallbacks(3);
        NoOpMarker noOpMarker = new NoOpMarker(27);
        this.context = context;
        this.queue = insetsListener;
        this.parser = downloadCallbacks;
        this.bufferPool = noOpMarker;
    }

    @Override
    public final BaseMediaSource create(MediaItem mediaItem) {
        // A media item without a local configuration throws a NullPointerException here.
        mediaItem.localConfig.getClass();
        // A DRM provider is chosen for each item before its source is built.
        DrmProvider drmProvider = this.parser.provideFor(mediaItem);
        return new ProgressiveItemSource(mediaItem, this.context, this.queue, drmProvider, this.bufferPool);
    }
}
