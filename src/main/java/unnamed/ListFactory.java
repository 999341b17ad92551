package unnamed;

import com.torralio.capping.network.CappingNetworkBuilder;
import com.torralio.morning.capping.di.CappingModule;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: contextServiceProvider(contextProviderLocal7)
 *   1: cappingClientFactory [cappingModule](httpClientBuilderProvider)
 *   2: cmpStateProvider [cmpModule](cmpServiceProvider)
 *   3: cookieParserLocal [cookieModule](parserProvider)
 *   5: listFactory2(assetLocal)
 *   6: adsConfigProvider [googleAdsModule](adsConfigLocal)
 *   7: contextListFactory(contextProviderLocal4)
 *   8: cmpNavigationSource(navigatorProvider)
 *   9: listFactory(parserProvider)
 *   10: purchaselyNavigationSource(navigatorProvider)
 *   11: settingsStateSource(settingsRepositoryProvider)
 *   12: subscriptionStorageProvider [subscriptionServiceModule](subscriptionStoreLocal)
 *   13: storageCleanerProvider(deviceStorage)
 *   14: userDataParserProvider [userServiceModule](parserProvider)
 *   15: userInfoServiceProvider [userServiceModule](userManagerProvider)
 *   16: confListFactory(confValueLocal)
 */
public final class ListFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ListFactory(Provider arg0, int arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg0};
        this.index = arg1;
    }

    public ListFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 1:
                return ((CappingModule) module).provideCappingNetworkService((OkHttpClient) inputs[0].get(), new CappingNetworkBuilder());
            default:
                throw new AssertionError(index);
        }
    }

    /** A new list holding the elements in their order (the pages' analytics vars build their lists so). */
    @SafeVarargs
    public static <T> java.util.ArrayList<T> arrayListOf(T... elements) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(elements));
    }
}
