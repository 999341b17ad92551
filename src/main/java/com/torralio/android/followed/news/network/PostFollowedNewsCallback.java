/*
 * Handles the response to a follow request, where the server answers with the items now followed.
 * On success each returned item becomes a record keyed by its id, with its card path and its tag
 * as title. All returned items are added to the in-memory state, the records go to the controller
 * to add, and each item gets its own subscribe-success report and its pending mark cleared. On an
 * HTTP error or a transport failure the requested item is reported as failed and its pending mark
 * cleared. Either way the list-change listener fires once at the end.
 */
package com.torralio.android.followed.news.network;

import android.support.annotation.NonNull;
import android.util.Log;

import com.torralio.android.followed.news.FollowedNewsService;
import com.torralio.android.followed.news.StateUpdateRequest;
import com.torralio.android.followed.news.model.FollowedNews;
import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for follow rest api responses (following a news).
 */
public class PostFollowedNewsCallback implements Callback<FollowedNews[]> {

    // Constants ----------------------------------------------------------------------------------

    /**
     * Class TAG for logs
     */
    private static final String TAG = PostFollowedNewsCallback.class.getSimpleName();


    // Attributes ---------------------------------------------------------------------------------

    /**
     * Service giving access to the memory state, the controller and the result listeners.
     */
    private FollowedNewsService mFollowedNewsService;


    /**
     * Request that started the follow; on success only its origin is reused, and on failure its
     * item is the one reported.
     */
    private final StateUpdateRequest mWrapper;


    // Constructors -------------------------------------------------------------------------------

    public PostFollowedNewsCallback(@NonNull FollowedNewsService followedNewsService, @NonNull StateUpdateRequest wrapper) {
        this.mFollowedNewsService = followedNewsService;
        mWrapper = wrapper;
    }


    // Callback implementation --------------------------------------------------------------------

    @Override
    public void onResponse(Call<FollowedNews[]> call, Response<FollowedNews[]> rawResponse) {
        if (rawResponse.isSuccessful()) {
            FollowedNews[] array = rawResponse.body();
            List<FollowedNewsEntry> records = new ArrayList<>();

            // One record per returned item, so a response holding two items yields two records for
            // addAsync.
            for (FollowedNews entry : array) {
                String topicId = String.valueOf(entry.getId());
                FollowedNewsEntry fne = new FollowedNewsEntry(topicId, mFollowedNewsService.getUrlProvider().getCardPath(topicId));
                fne.setTitle(entry.getTag());
                records.add(fne);
            }

            mFollowedNewsService.getMemoryState().addAll(Arrays.asList(array));
            mFollowedNewsService.getFollowedNewsController().addAsync(records);

            for (FollowedNews entry : array) {
                // A new request is built per returned item, each keeping the original request's
                // origin, so one success report is sent per item.
                mFollowedNewsService.getFollowedNewsServiceResult().onSubscribeSuccess(new StateUpdateRequest(entry, mWrapper.getFrom()));
                mFollowedNewsService.getMemoryState().removePending(entry);
            }

            // Called once after the loop, not once per item.
            mFollowedNewsService.getFollowedNewsListChange().onChange();
        } else {
            mFollowedNewsService.getFollowedNewsServiceResult().onError(rawResponse.code(), mWrapper.getFollowedNews());
            // Only the requested item is touched here; nothing is added to memory or storage.
            mFollowedNewsService.getMemoryState().removePending(mWrapper.getFollowedNews());
            mFollowedNewsService.getFollowedNewsListChange().onChange();
        }
    }


    @Override
    public void onFailure(Call<FollowedNews[]> call, Throwable throwable) {
        Log.e(TAG, "request failed", throwable);
        // A transport failure has no HTTP status, so 500 is reported in its place.
        mFollowedNewsService.getFollowedNewsServiceResult().onError(500, mWrapper.getFollowedNews());
        mFollowedNewsService.getMemoryState().removePending(mWrapper.getFollowedNews());
        mFollowedNewsService.getFollowedNewsListChange().onChange();
    }
}
