package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   7: updateNavigatorProvider [forcedUpdateModule](updateNavigationDeps)
 *   12: adsLifecycleFactory [googleAdsModule](adsLifecycleValue)
 *   13: adsErrorProvider [googleAdsModule](adsErrorDeps)
 */
public final class LinkedFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public LinkedFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 7:
                return inputs[0].get();
            default:
                throw new AssertionError(index);
        }
    }
}
