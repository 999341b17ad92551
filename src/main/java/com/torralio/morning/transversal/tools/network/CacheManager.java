package com.torralio.morning.transversal.tools.network;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Json Cache manager using {@link DiskLruCache}.
 */
@Singleton
public class CacheManager {

    /**
     * Cache name
     */
    private static final String CACHE_NAME = "cache-json";

    /**
     * Cache max size
     */
    private static final int MAX_SIZE = 1024 * 1024 * 20; // 20 Mo.

    /**
     * Using one value per cache entry
     */
    private static final int VALUE_COUNT = 1;

    /**
     * Object Mapper
     */
    private final ObjectMapper mMapper;

    /**
     * Lock used to synchronize disk cache access
     */
    private final Object mDiskLruCacheLock = new Object();
    /**
     * The internal disk cache
     */
    private DiskLruCache mDiskLruCache;

    /**
     * Default Constructor.
     *
     * @param context App context.
     * @param mapper  Object mapper.
     */
    @Inject
    public CacheManager(Context context, ObjectMapper mapper) {
        // The cache opens on a background thread. Until that thread finishes, getDiskLruCache()
        // returns null, so saves are dropped and reads return null.
        mMapper = mapper;
        // Initializing cache on a different thread to avoid blocking the client code
        new Thread(new DiskLruInitializerRunnable(context)).start();
    }

    /**
     * Put an object into the cache for the pure json query.
     *
     * @param key the key
     * @param object the object to put in cache
     */
    public void saveValueInCache(String key, Object object) {

        // The cache reference is read once under the lock, and this local copy is used for the
        // whole write.
        DiskLruCache diskLruCache = getDiskLruCache();
        Timber.d("Try to put in cache url %s", key);

        // The null check must stay before getKey(), which calls key.hashCode().
        if (key == null) {
            Timber.e("key mandatory to put in cache");
            return;
        }

        // does cache is closed ?
        if (diskLruCache == null) {
            Timber.e("can not use cache");
            return;
        }
        if (diskLruCache.isClosed()) {
            Timber.e("can not use cache (cache is closed)");
            return;
        }

        // Write cache
        DiskLruCache.Editor editor = null;
        try {

            // DiskLruCache returns null while another edit of the same entry is open. The value is
            // then skipped without an error.
            editor = diskLruCache.edit(getKey(key));
            if (editor != null) {
                OutputStream os = null;
                try {
                    os = editor.newOutputStream(0);
                    mMapper.writeValue(os, object);
                    Timber.d("put in cache OK : %s", key);
                } catch (Exception e) {
                    // Serialization failures are logged and rethrown so the catch below aborts the edit.
                    Timber.e(e, "Impossible to put in cache");
                    throw new IOException(e);
                } finally {
                    if (os != null) {
                        os.close();
                    }
                }
                // If close() or commit() throws IOException, the catch below aborts the edit.
                editor.commit();
            }

            // this will flush file to the disk if this cache need it
            diskLruCache.flush();

        } catch (IOException e) {
            // editor is non-null only once edit() has succeeded, so abort is tried only for an
            // edit that was opened.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    Timber.e(e1, e1.getMessage());
                }
            }
        }
    }

    /**
     * Get cached data for the key passed in parameter.
     *
     * @param key       The key.
     * @param className The className to convert to.
     * @return The instance of the className associated to the key.
     */
    public <T> T getCacheData(String key, Class<T> className) {
        T res = null;
        DiskLruCache diskLruCache = getDiskLruCache();
        // The cache may not be initialized yet
        if (diskLruCache == null) {
            return res;
        }
        try {
            // Uses the same hashed key as saveValueInCache, e.g. "abc" is looked up as "96354".
            DiskLruCache.Snapshot snapshot = diskLruCache.get(getKey(key));
            if (snapshot != null) {
                Timber.d("Read from cache : %s", key);
                // Jackson parse errors are IOException subtypes, so they are caught below and the
                // method returns null.
                try {
                    res = mMapper.readValue(snapshot.getInputStream(0), className);
                } finally {
                    snapshot.close();
                }
            }
        } catch (IOException e) {
            Timber.d(e, "Error while parsing cached object");
        }
        return res;
    }

    /**
     * Create a unique directory on the disk to store cached data.
     *
     * @param context    The context.
     * @param uniqueName The name used to store disk cache
     * @return The file containing DiskLruCache.
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        // Entries live under the app's cache directory, which the system may clear.
        final String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Create a cache. This method should run into a background thread
     *
     * @param cacheDir the file located in system to store the cache
     * @return the disk cache (which can be used to store blob)
     * @throws IOException
     */
    private synchronized DiskLruCache createDiskLruCache(File cacheDir)
            throws IOException {
        // VALUE_COUNT is passed both as the app version and as the value count. MAX_SIZE is 20 *
        // 1024 * 1024 = 20,971,520 bytes, and DiskLruCache evicts older entries beyond it.
        return DiskLruCache.open(cacheDir, VALUE_COUNT, VALUE_COUNT, MAX_SIZE);
    }

    /**
     * Getter of the disk cache
     *
     * @return The cache or null if not instanciated
     */
    private DiskLruCache getDiskLruCache() {
        DiskLruCache cache;
        // Taking the lock makes the reference assigned by the initializer thread visible to
        // callers on other threads.
        synchronized (mDiskLruCacheLock) {
            cache = mDiskLruCache;
        }
        return cache;
    }

    /**
     * Runnable that will perform long-running task of initializing the
     * DiskLruCache but not block client invocation thread.
     *
     */
    private class DiskLruInitializerRunnable implements Runnable {

        /**
         * The context.
         */
        private final Context mContext;

        /**
         * Constructor of DiskLruInitializerRunnable
         *
         * @param context the android activity context
         */
        public DiskLruInitializerRunnable(Context context) {
            mContext = context;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            try {
                File cacheDir = getDiskCacheDir(mContext, CACHE_NAME);
                // The open runs while the lock is held, so getDiskLruCache() waits for it. On
                // IOException the field stays null and the cache stays unused for this instance.
                synchronized (mDiskLruCacheLock) {
                    mDiskLruCache = createDiskLruCache(cacheDir);
                }
            } catch (IOException e) {
                Timber.e(e, "can not instantiate cache");
            }
        }
    }

    /**
     * To prevent exception in cache, the key is replaced by its hash code.
     *
     * @param key The key to encode.
     * @return The encoded key.
     */
    private String getKey(String key) {
        // The decimal hash code is a valid DiskLruCache entry name. For example, "abc" becomes
        // "96354", and a negative hash keeps its leading "-".
        return String.valueOf(key.hashCode());
    }
}
