package com.torralio.android.followed.news.network;

import com.torralio.android.followed.news.model.FollowedNews;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FollowedNewsRetrofitService {

    @GET()
    Call<FollowedNews[]> fetchFollowedNew(@Url String endPointUrl);

    @GET()
    Call<FollowedNews[]> getTrendingTopics(@Url String endPointUrl);

    /**
     * @param endPointUrl service is prepared to get full url as a param.
     * @return retrofit call.
     */
    @GET()
    Call<FollowedNews[]> addSyncRequest(@Url String endPointUrl);

    /**
     * Each id becomes its own id[] query parameter, so two ids give two id[] entries. no-cache
     * asks caches to revalidate rather than serve a stored response.
     */
    @Headers("Cache-Control: no-cache")
    @POST()
    Call<FollowedNews[]> postFollowedNews(@Url String endPointUrl, @Query("id[]") String... ids);

    /**
     * Unfollow the given news ids.
     *
     * @param endPointUrl service is prepared to get full url as a param.
     * @param ids         followed news ids, each sent as an id[] query parameter
     * @return retrofit call.
     */
    @Headers("Cache-Control: no-cache")
    @DELETE()
    Call<Void> deleteFollowedNews(@Url String endPointUrl, @Query("id[]") String... ids);

}
