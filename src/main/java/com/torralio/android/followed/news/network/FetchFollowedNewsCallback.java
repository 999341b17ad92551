/*
 * Handles the response that fetches the user's followed news. A successful body is synced into the
 * in-memory state, then converted by the service into records that the controller saves
 * asynchronously, and finally announced through the list-change listener. HTTP errors and
 * transport failures are only logged, leaving memory and storage unchanged and sending no
 * notification.
 */
package com.torralio.android.followed.news.network;

import android.support.annotation.NonNull;
import android.util.Log;

import com.torralio.android.followed.news.FollowedNewsService;
import com.torralio.android.followed.news.model.FollowedNews;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for follow rest api responses (fetch user followed news).
 */
public class FetchFollowedNewsCallback implements Callback<FollowedNews[]> {

    // Constants ----------------------------------------------------------------------------------

    /**
     * Class TAG for logs
     */
    private static final String TAG = FetchFollowedNewsCallback.class.getSimpleName();


    // Attributes ---------------------------------------------------------------------------------

    /**
     * Service giving access to the memory state, the controller and the result listeners.
     */
    private FollowedNewsService mFollowedNewsService;


    // Constructors -------------------------------------------------------------------------------

    public FetchFollowedNewsCallback(@NonNull FollowedNewsService followedNewsService) {
        this.mFollowedNewsService = followedNewsService;
    }


    // Callback implementation --------------------------------------------------------------------

    @Override
    public void onResponse(Call<FollowedNews[]> call, Response<FollowedNews[]> rawResponse) {
        // A null response is ignored entirely, with no log and no notification.
        if (rawResponse != null) {
            if (rawResponse.isSuccessful()) {
                // The same list feeds both the memory sync and getRecordList, so memory and
                // storage are updated from one server snapshot.
                List<FollowedNews> remoteFollowedNews = Arrays.asList(rawResponse.body());

                // Sync runs before the storage write is queued and before listeners are notified.
                mFollowedNewsService.getMemoryState().sync(remoteFollowedNews);

                mFollowedNewsService.getFollowedNewsController().recordAsync(mFollowedNewsService.getRecordList(remoteFollowedNews));

                mFollowedNewsService.getFollowedNewsListChange().onChange();

            } else {
                Log.w(TAG, "error " + String.valueOf(rawResponse.code()) + " retrieving followed news");
            }
        }
    }

    @Override
    public void onFailure(Call<FollowedNews[]> call, Throwable t) {
        Log.w(TAG, "failure retrieving followed news", t);
    }

}
