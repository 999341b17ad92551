/*
 * Reads every stored card through a database reader and collects the FollowedNews from each. The
 * list is both returned and reported to the optional Response. Exceptions go to onError instead of
 * being thrown, and the items gathered up to that point are still returned.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ReadCallable implements Callable<List<FollowedNews>> {

    private FollowedNewsDatabaseManager mDatabaseManager;

    private FollowedNewsController.Response<List<FollowedNews>> mResponse;

    public ReadCallable(
            final FollowedNewsDatabaseManager databaseManager,
            final FollowedNewsController.Response<List<FollowedNews>> response) {

        mDatabaseManager = databaseManager;
        mResponse = response;
    }

    @Override
    public List<FollowedNews> call() throws Exception {
        List<FollowedNews> list = new ArrayList<>();

        try {
            final CardFollowedNewsDatabaseReader reader =
                    new CardFollowedNewsDatabaseReader(mDatabaseManager);
            List<FollowedNewsCardRequest> cards = (List<FollowedNewsCardRequest>) (List) reader.read(Long.MAX_VALUE);
            for (FollowedNewsCardRequest request: cards) {
                list.add(request.getFollowedNews());
            }

            // onSuccess runs inside the try, so an exception it throws is also passed to onError.
            if (mResponse != null) {
                mResponse.onSuccess(list);
            }
        }
        catch (Exception e) {
            if (mResponse != null) {
                mResponse.onError(e);
            }
        }

        return list;
    }
}
