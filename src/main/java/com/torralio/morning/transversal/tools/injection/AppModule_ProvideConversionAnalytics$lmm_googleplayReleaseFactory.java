/*
 * Supplies ConversionAnalytics built by AppModule from a TagDispatcher, which is taken from its
 * provider each time get() is called. The static provide method carries the module call and the
 * null check, so get() and direct callers share one path.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConversionAnalytics$lmm_googleplayReleaseFactory
        implements Factory<ConversionAnalytics>
{
    private final AppModule module;
    private final Provider<TagDispatcher> dispatcherProvider;

    public AppModule_ProvideConversionAnalytics$lmm_googleplayReleaseFactory(AppModule module, Provider<TagDispatcher> dispatcherProvider)
    {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public ConversionAnalytics get()
    {
        // The TagDispatcher is looked up before the module method runs, so a failure there leaves
        // the module uncalled.
        return provideConversionAnalytics$lmm_googleplayRelease(module, dispatcherProvider.get());
    }

    public static AppModule_ProvideConversionAnalytics$lmm_googleplayReleaseFactory create(AppModule module, Provider<TagDispatcher> dispatcherProvider)
    {
        return new AppModule_ProvideConversionAnalytics$lmm_googleplayReleaseFactory(module, dispatcherProvider);
    }

    public static ConversionAnalytics provideConversionAnalytics$lmm_googleplayRelease(AppModule module, TagDispatcher dispatcher)
    {
        // Null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideConversionAnalytics$lmm_googleplayRelease(dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
