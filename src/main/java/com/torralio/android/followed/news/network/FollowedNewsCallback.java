/*
 * Turns a followed-news array response into calls on a TrendingTopicsCallback. A successful body
 * is passed on as a list. An HTTP error and a transport failure both end in onError, with no
 * status code or cause forwarded.
 */
package com.torralio.android.followed.news.network;

import android.support.annotation.NonNull;

import com.torralio.android.followed.news.TrendingTopicsCallback;
import com.torralio.android.followed.news.model.FollowedNews;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowedNewsCallback implements Callback<FollowedNews[]> {

    private final TrendingTopicsCallback mCallback;

    public FollowedNewsCallback(@NonNull TrendingTopicsCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onResponse(Call<FollowedNews[]> call, Response<FollowedNews[]> rawResponse) {
        if (rawResponse.isSuccessful()) {
            // The list is a fixed-size view over the response array, so the receiver cannot add or
            // remove items.
            List<FollowedNews> trendingTopics = Arrays.asList(rawResponse.body());
            mCallback.onTrendingTopics(trendingTopics);
        } else {
            mCallback.onError();
        }

    }

    @Override
    public void onFailure(Call<FollowedNews[]> call, Throwable throwable) {
        mCallback.onError();
    }
}
