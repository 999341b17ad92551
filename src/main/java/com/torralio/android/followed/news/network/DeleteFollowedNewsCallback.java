/*
 * Handles the response to an unfollow request for the single item carried by the
 * StateUpdateRequest. On success it drops the item from the in-memory state, asks the controller
 * to delete the matching stored entry, reports the unsubscribe, and then clears the item's pending
 * mark. On an HTTP error or a transport failure it only reports an error and clears the pending
 * mark. Every path ends by notifying the list-change listener.
 */
package com.torralio.android.followed.news.network;

import android.support.annotation.NonNull;
import android.util.Log;

import com.torralio.android.followed.news.FollowedNewsService;
import com.torralio.android.followed.news.StateUpdateRequest;
import com.torralio.android.followed.news.model.FollowedNews;
import com.torralio.android.followed.news.model.FollowedNewsEntry;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for follow rest api responses (unfollowing a news).
 */
public class DeleteFollowedNewsCallback implements Callback<Void> {

    // Constants ----------------------------------------------------------------------------------

    /**
     * Class TAG for logs
     */
    private static final String TAG = DeleteFollowedNewsCallback.class.getSimpleName();


    // Attributes ---------------------------------------------------------------------------------

    /**
     * Service giving access to the memory state, the controller and the result listeners.
     */
    private FollowedNewsService mFollowedNewsService;


    /**
     * Request that triggered the unfollow; its FollowedNews is the item acted on in every branch.
     */
    private final StateUpdateRequest mWrapper;


    // Constructors -------------------------------------------------------------------------------

    public DeleteFollowedNewsCallback(@NonNull FollowedNewsService followedNewsService, @NonNull StateUpdateRequest wrapper) {
        this.mFollowedNewsService = followedNewsService;
        mWrapper = wrapper;
    }


    // Callback implementation --------------------------------------------------------------------

    @Override
    public void onResponse(Call<Void> call, Response<Void> rawResponse) {
        if (rawResponse.isSuccessful()) {
            FollowedNews entry = mWrapper.getFollowedNews();
            String topicId = String.valueOf(entry.getId());
            // Builds a lookup entry keyed by the id as a string, with the card path from the url
            // provider, so the controller can match the stored record; deleteAsync receives it as
            // a one-element list.
            FollowedNewsEntry fne = new FollowedNewsEntry(topicId, mFollowedNewsService.getUrlProvider().getCardPath(topicId));
            mFollowedNewsService.getMemoryState().remove(entry);
            mFollowedNewsService.getFollowedNewsController().deleteAsync(Collections.singletonList(fne));
            mFollowedNewsService.getFollowedNewsServiceResult().onUnsubscribeSuccess(mWrapper);
            // The pending mark is cleared only after the success report and before the list-change
            // notification.
            mFollowedNewsService.getMemoryState().removePending(entry);
            mFollowedNewsService.getFollowedNewsListChange().onChange();
        } else {
            // The item stays in memory and storage here; only the error is reported with the HTTP
            // status code.
            mFollowedNewsService.getFollowedNewsServiceResult().onError(rawResponse.code(), mWrapper.getFollowedNews());
            mFollowedNewsService.getMemoryState().removePending(mWrapper.getFollowedNews());
            mFollowedNewsService.getFollowedNewsListChange().onChange();
        }
    }


    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        Log.e(TAG, "request failed", throwable);
        // A transport failure has no HTTP status, so 500 is reported in its place.
        mFollowedNewsService.getFollowedNewsServiceResult().onError(500, mWrapper.getFollowedNews());
        mFollowedNewsService.getMemoryState().removePending(mWrapper.getFollowedNews());
        mFollowedNewsService.getFollowedNewsListChange().onChange();
    }
}
