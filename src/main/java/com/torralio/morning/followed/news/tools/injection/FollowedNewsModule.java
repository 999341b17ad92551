/*
 * Dagger module that binds the followed-news interfaces to their implementations, each marked
 * @Singleton so a component builds one instance and reuses it. Every provider method takes its
 * dependencies (account controller, context, event bus, configuration manager) as parameters that
 * Dagger fills from the graph, then wraps them in a new implementation object. The
 * FollowedNewsModule_Provide*Factory classes call these methods, and the module holds no state
 * beyond the fixed database folder name.
 */
package com.torralio.morning.followed.news.tools.injection;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.android.followed.news.FollowedNewsDatabaseHelper;
import com.torralio.android.followed.news.FollowedNewsDatabaseManager;
import com.torralio.android.followed.news.FollowedNewsFacade;
import com.torralio.android.followed.news.FollowedNewsService;
import com.torralio.android.followed.news.FollowedNewsServiceResultInterface;
import com.torralio.android.followed.news.UrlProviderInterface;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.followed.news.impl.AuthorityImpl;
import com.torralio.morning.followed.news.impl.DummyServiceNotAllowed;
import com.torralio.morning.followed.news.impl.FollowedNewsListChangeImpl;
import com.torralio.morning.followed.news.impl.FollowedNewsServiceResultImpl;
import com.torralio.morning.followed.news.impl.UrlProviderImpl;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FollowedNewsModule {

    /**
     * Passed as the second argument of FollowedNewsDatabaseHelper, next to the context and a null
     * third argument.
     */
    private static final String DATABASE_FOLDER = "lmm";

    @Provides
    @Singleton
    FollowedNewsFacade.Authority provideAuthority(AccountController accountController) {
        return new AuthorityImpl(accountController);
    }

    @Provides
    @Singleton
    FollowedNewsDatabaseManager provideFollowedNewsDatabaseManager(Context context) {
        return new FollowedNewsDatabaseManager(new FollowedNewsDatabaseHelper(context, DATABASE_FOLDER, null));
    }

    @Provides
    @Singleton
    FollowedNewsService.FollowedNewsListChange provideFollowedNewsListChange(Bus eventBus) {
        return new FollowedNewsListChangeImpl(eventBus);
    }

    @Provides
    @Singleton
    FollowedNewsServiceResultInterface provideFollowedNewsServiceResult(Context context) {
        return new FollowedNewsServiceResultImpl(context);
    }

    @Provides
    @Singleton
    FollowedNewsFacade.ServiceNotAllowed provideServiceNotAllowed() {
        // Needs no dependency, so its factory takes only the module.
        return new DummyServiceNotAllowed();
    }

    @Provides
    @Singleton
    UrlProviderInterface provideUrlProvider(ConfigurationManager configurationManager) {
        return new UrlProviderImpl(configurationManager);
    }
}
