/*
 * Keeps the user's followed-news subscriptions in step across a remote service, the in-memory
 * MemoryState and a local store reached through FollowedNewsController. fetchList loads the stored
 * list into memory until memory is marked synced, then asks the server. fetchListSync does the
 * same on the calling thread and writes the server answer back through the controller. post and
 * delete send a follow or unfollow request, mark the item pending and notify the list-change
 * listener without waiting for the response. Each of these network operations is skipped when the
 * provider returns a null subject.
 */
package com.torralio.android.followed.news;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torralio.android.followed.news.model.FollowedNews;
import com.torralio.android.followed.news.model.FollowedNewsEntry;
import com.torralio.android.followed.news.network.DeleteFollowedNewsCallback;
import com.torralio.android.followed.news.network.FetchFollowedNewsCallback;
import com.torralio.android.followed.news.network.FollowedNewsCallback;
import com.torralio.android.followed.news.network.FollowedNewsRetrofitService;
import com.torralio.android.followed.news.network.PostFollowedNewsCallback;

import fr.torralio.configuration.ConfigurationUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Singleton public class FollowedNewsService {

    private static String TAG = FollowedNewsService.class.getSimpleName();

    private final FollowedNewsController mFollowedNewsController;

    private final FollowedNewsListChange mFollowedNewsListChange;

    private final FollowedNewsRetrofitService mFollowedNewsRetrofitService;

    private final FollowedNewsServiceResultInterface mFollowedNewsServiceResult;

    private final UrlProviderInterface mUrlProvider;

    private final MemoryState mMemoryState;

    @Inject public FollowedNewsService(final UrlProviderInterface urlProvider, final MemoryState memoryState,
                                       OkHttpClient client, ObjectMapper mapper,
                                       final FollowedNewsController followedNewsController,
                                       final FollowedNewsServiceResultInterface followedNewsServiceResult,
                                       final FollowedNewsListChange followedNewsListChange) {
        mUrlProvider = urlProvider;
        mMemoryState = memoryState;

        mFollowedNewsController = followedNewsController;
        mFollowedNewsServiceResult = followedNewsServiceResult;
        mFollowedNewsListChange = followedNewsListChange;

        // The base URL comes from the ConfigurationUrl.FOLLOWED_NEWS_PROPERTY system property,
        // with a fixed default, and bodies are converted with the injected Jackson mapper; one
        // Retrofit service is created here and reused by every request.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(System.getProperty(ConfigurationUrl.FOLLOWED_NEWS_PROPERTY, "http://mobile.news.example"))
                                                  .addConverterFactory(JacksonConverterFactory.create(mapper))
                                                  .build();
        mFollowedNewsRetrofitService = retrofit.create(FollowedNewsRetrofitService.class);
    }

    /**
     * Asynchronous fetch of the followed list; FetchFollowedNewsCallback handles the response and
     * receives this service instance.
     */
    private void addSyncRequest(final String path) {
        final Call<FollowedNews[]> call = mFollowedNewsRetrofitService.fetchFollowedNew(path);
        call.enqueue(new FetchFollowedNewsCallback(this));
    }

    public void clear() {
        mFollowedNewsController.clearAsync();
    }

    /**
     * Enqueues an unfollow request for the item's id as a string, then marks the item pending and
     * notifies listeners; with no subject, nothing happens.
     */
    public void delete(final StateUpdateRequest stateUpdateRequest) {

        String subject = mUrlProvider.getFollowOrUnfollowSubject();
        if (subject != null) {

            final Call<Void> call = mFollowedNewsRetrofitService.deleteFollowedNews(subject,
                                                                                    String.valueOf(stateUpdateRequest.getFollowedNews()
                                                                                                                     .getId()));
            call.enqueue(new DeleteFollowedNewsCallback(this, stateUpdateRequest));

            mMemoryState.addPending(stateUpdateRequest.getFollowedNews());

            mFollowedNewsListChange.onChange();
        }
    }

    /**
     * The response goes to a FollowedNewsCallback built around the caller's callback.
     */
    public void downloadTrendingTopics(TrendingTopicsCallback trendingTopicsCallback) {
        final Call<FollowedNews[]> call = mFollowedNewsRetrofitService.getTrendingTopics(mUrlProvider.getTrendingTopics());
        call.enqueue(new FollowedNewsCallback(trendingTopicsCallback));
    }

    /**
     * When memory is not yet synced, the stored list is read and copied into memory before the
     * fetch is enqueued, so the fetch callback never runs ahead of that copy.
     */
    public void fetchList() {

        final String cardPath = mUrlProvider.getFollowOrUnfollowSubject();
        if (cardPath != null) {

            if (mMemoryState.isSync()) {
                addSyncRequest(cardPath);
            }
            else {
                mFollowedNewsController.readAsync(new FollowedNewsController.Response<List<FollowedNews>>() {
                    @Override public void onError(Exception exception) {

                        // A failed cache read is only logged; memory stays unsynced, so the next
                        // call retries the read, and the server fetch still goes out.
                        Log.e(TAG, "can not read cache.", exception);

                        addSyncRequest(cardPath);
                    }

                    @Override public void onSuccess(List<FollowedNews> response) {

                        mMemoryState.sync(response);

                        addSyncRequest(cardPath);
                    }
                });
            }
        }
    }

    /**
     * Blocks the calling thread on the request. With no subject, or on IOException, it returns an
     * empty immutable list without touching the cache or listeners. Otherwise the result may be
     * the fixed-size Arrays.asList view, so callers must not add to it or remove from it.
     */
    public List<FollowedNews> fetchListSync() {

        List<FollowedNews> list = Collections.emptyList();

        final String cardPath = mUrlProvider.getFollowOrUnfollowSubject();
        if (cardPath != null) {

            final Call<FollowedNews[]> call = mFollowedNewsRetrofitService.addSyncRequest(cardPath);
            final FollowedNews[] results;

            try {
                results = call.execute().body();
            }
            catch (IOException ignore) {
                return list;
            }

            // The read is given a null response; a failure is logged without its exception and
            // otherwise ignored.
            if (!mMemoryState.isSync()) {
                try {
                    mMemoryState.sync(mFollowedNewsController.getReadRunnable(null).call());
                }
                catch (Exception e) {
                    Log.e(TAG, "can not read cache.");
                }
            }

            // A null body, as Retrofit gives for a non-successful response, leaves the list empty,
            // and that empty list is still passed to the sync runnable.
            if (results != null) {
                list = Arrays.asList(results);
            }
            // The server list is written to the store synchronously; MemoryState is not updated
            // with it here.
            mFollowedNewsController.getSyncRunnable(getRecordList(list)).run();

            mFollowedNewsListChange.onChange();
        }

        return list;
    }

    public FollowedNewsController getFollowedNewsController() {
        return mFollowedNewsController;
    }

    public FollowedNewsListChange getFollowedNewsListChange() {
        return mFollowedNewsListChange;
    }

    public FollowedNewsServiceResultInterface getFollowedNewsServiceResult() {
        return mFollowedNewsServiceResult;
    }

    public MemoryState getMemoryState() {
        return mMemoryState;
    }

    /**
     * Example: an item with id 42 becomes tag "42" with card path getCardPath("42"), last update
     * from getDateLastItem and title from getTag. An empty input gives an empty list.
     */
    public List<FollowedNewsEntry> getRecordList(final List<FollowedNews> list) {

        final List<FollowedNewsEntry> recordList = new ArrayList<>();
        for (FollowedNews followedNews : list) {

            String tag = String.valueOf(followedNews.getId());
            FollowedNewsEntry followedNewsEntry = new FollowedNewsEntry(tag, mUrlProvider.getCardPath(tag));
            followedNewsEntry.setLastUpdate(followedNews.getDateLastItem());
            followedNewsEntry.setTitle(followedNews.getTag());

            recordList.add(followedNewsEntry);
        }

        return recordList;
    }

    public UrlProviderInterface getUrlProvider() {
        return mUrlProvider;
    }

    /**
     * Follow counterpart of delete, with PostFollowedNewsCallback handling the response.
     */
    public void post(final StateUpdateRequest stateUpdateRequest) {

        String subject = mUrlProvider.getFollowOrUnfollowSubject();
        if (subject != null) {

            final Call<FollowedNews[]> call = mFollowedNewsRetrofitService.postFollowedNews(subject,
                                                                                  String.valueOf(stateUpdateRequest.getFollowedNews()
                                                                                                                   .getId()));
            call.enqueue(new PostFollowedNewsCallback(this, stateUpdateRequest));

            mMemoryState.addPending(stateUpdateRequest.getFollowedNews());

            mFollowedNewsListChange.onChange();
        }
    }

    /**
     * Notified by post, delete and fetchListSync after they change followed-list state.
     */
    public interface FollowedNewsListChange {
        void onChange();
    }
}
