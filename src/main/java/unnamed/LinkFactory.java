package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: updateConfLink(lazyHolder, visibilityTracker)
 *   1: adsPreferencesDeps(adsConfigProvider, deviceStorage)
 */
public final class LinkFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public LinkFactory(Provider arg0, Provider arg1, int arg2) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return inputs[0].get();
            default:
                throw new AssertionError(index);
        }
    }
}
