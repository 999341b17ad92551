/*
 * Queues every followed-news database operation on one executor, so adds, deletes, clears, syncs
 * and reads leave the caller's thread. With the default single-thread executor, they run one at a
 * time in submission order. Each async method builds its task through a public factory method,
 * such as getAddRunnable, and hands it to the executor; those factory methods can also be called
 * directly to run a task elsewhere. The observer is captured when a task is built, so set it
 * before the async calls it should hear about.
 */
package com.torralio.android.followed.news;

import android.support.annotation.NonNull;

import com.torralio.android.followed.news.model.FollowedNews;
import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FollowedNewsController {

    private final ExecutorService mExecutorService;
    private final FollowedNewsDatabaseManager mDatabaseManager;
    /**
     * This is read when a task is built, not when it runs, and it is null until
     * setFollowedNewsObserver is called.
     */
    private FollowedNewsObserver mFollowedNewsObserver;

    @Inject
    public FollowedNewsController( FollowedNewsDatabaseManager databaseManager ) {
        this( databaseManager, Executors.newSingleThreadExecutor() );
    }


    /**
     * Accepts any ExecutorService; only the injected constructor guarantees a single thread and
     * therefore strict ordering.
     */
    public FollowedNewsController( FollowedNewsDatabaseManager databaseManager,
                                   ExecutorService singleThreadExecutor ) {
        mDatabaseManager = databaseManager;
        mExecutorService = singleThreadExecutor;
    }


    public void addAsync( @NonNull List<FollowedNewsEntry> followedNewsIds ) {
        mExecutorService.execute( getAddRunnable( followedNewsIds ) );
    }


    public void clearAsync() {
        mExecutorService.execute( getCleanerRunnable() );
    }


    public void deleteAsync( @NonNull List<FollowedNewsEntry> followedNewsIds ) {
        mExecutorService.execute( getDeleteRunnable( followedNewsIds ) );
    }


    public void setFollowedNewsObserver( FollowedNewsObserver followedNewsObserver )
    {
        mFollowedNewsObserver = followedNewsObserver;
    }


    /**
     * The add and delete tasks are the same UpdateRunnable type, told apart only by the WRITE or
     * ERASE state.
     */
    public Runnable getAddRunnable( @NonNull List<FollowedNewsEntry> followedNewsIds ) {
        return new UpdateRunnable( mDatabaseManager, followedNewsIds )
                .withObserver( mFollowedNewsObserver )
                .withState( UpdateRunnable.State.WRITE );
    }


    public Runnable getCleanerRunnable() {
        return new CleanerRunnable( mDatabaseManager );
    }


    public Runnable getDeleteRunnable( @NonNull List<FollowedNewsEntry> followedNewsIds ) {
        return new UpdateRunnable( mDatabaseManager, followedNewsIds )
                .withObserver( mFollowedNewsObserver )
                .withState( UpdateRunnable.State.ERASE );
    }


    public Callable<List<FollowedNews>> getReadRunnable(Response<List<FollowedNews>> response ) {
        return new ReadCallable( mDatabaseManager, response );
    }


    public Runnable getSyncRunnable(@NonNull List<FollowedNewsEntry> followedNewsIds ) {
        return new SyncRunnable( mDatabaseManager, followedNewsIds ).withObserver( mFollowedNewsObserver );
    }


    public void readAsync( Response<List<FollowedNews>> response ) {
        // submit is used because the task is a Callable. The returned Future is dropped, so this
        // method gives the caller nothing back; the Response goes to the ReadCallable.
        mExecutorService.submit( getReadRunnable( response ) );
    }


    public void recordAsync(@NonNull List<FollowedNewsEntry> followedNewsIds ) {
        mExecutorService.execute( getSyncRunnable( followedNewsIds ) );
    }


    /**
     * Callback pair handed to ReadCallable, with one method for the result and one for a failure.
     */
    interface Response<T> {
        void onSuccess( T t );

        void onError( Exception e );
    }
}
