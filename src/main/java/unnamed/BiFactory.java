package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: lifecycleObserverProvider [appModule](httpClient, deviceStorage)
 *   8: messagingPair(messagingValue, cmpServiceProvider)
 */
public final class BiFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public BiFactory(int arg0, Provider arg1, Provider arg2) {
        this.module = null;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg0;
    }

    public BiFactory(Object arg0, Provider arg1, Provider arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            case 8:
                return new BatchPushManager((NotificationInterceptor) inputs[0].get(), new DefaultConsentProvider((CmpService) inputs[1].get()));
            default:
                throw new AssertionError(index);
        }
    }
}
