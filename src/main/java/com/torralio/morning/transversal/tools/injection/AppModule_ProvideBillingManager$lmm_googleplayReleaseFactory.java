/*
 * Yields a BillingManager built by AppModule from an IabHelper, which is pulled from its provider
 * every time get() runs. Construction and the non-null check live in the static method, so code
 * holding an IabHelper can call it without a provider.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingManager$lmm_googleplayReleaseFactory
        implements Factory<BillingManager>
{
    private final AppModule module;
    private final Provider<IabHelper> iabHelperProvider;

    public AppModule_ProvideBillingManager$lmm_googleplayReleaseFactory(AppModule module, Provider<IabHelper> iabHelperProvider)
    {
        this.module = module;
        this.iabHelperProvider = iabHelperProvider;
    }

    @Override
    public BillingManager get()
    {
        // The IabHelper is resolved before the module method is entered.
        return provideBillingManager$lmm_googleplayRelease(module, iabHelperProvider.get());
    }

    public static AppModule_ProvideBillingManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<IabHelper> iabHelperProvider)
    {
        return new AppModule_ProvideBillingManager$lmm_googleplayReleaseFactory(module, iabHelperProvider);
    }

    public static BillingManager provideBillingManager$lmm_googleplayRelease(AppModule module, IabHelper helper)
    {
        // A null from the module raises NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideBillingManager$lmm_googleplayRelease(helper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
