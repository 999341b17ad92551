package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: purchaseManagerProvider [subscriptionServiceModule](purchaselyConfigProvider, settingsSource, purchaseServiceProvider, userSubscriptionProvider, userManagerProvider, errorHandlerProvider, analyticsProvider)
 *   1: accountServiceProvider [userServiceModule](userManagerProvider, userCredentialsProvider, userRepositoryProvider, userLoginProvider, errorHandlerProvider, settingsSource, analyticsProvider)
 */
public final class AccountServiceFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public AccountServiceFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6, Provider arg7, int arg8) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4, arg5, arg6, arg7};
        this.index = arg8;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
