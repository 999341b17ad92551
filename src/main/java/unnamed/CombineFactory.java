package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torralio.morning.capping.LmmCappingConfiguration;
import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.feature.cmp.CmpModule;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.tools.DeviceInfo;

import fr.torralio.configuration.ConfManager;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: appStartupProvider [appModule](configurationManagerProvider, appMetadataProvider, appScopeProvider)
 *   1: cmpDisplayProvider [cmpModule](cmpServiceProvider, cmpConfigProvider, cmpNavigatorProvider)
 *   2: cmpServiceProvider [cmpModule](clockProvider, cmpConfigProvider, cmpStorageLocal)
 *   3: cmpApiProvider [cmpModule](cmpNetworkLocal, okHttpProvider, retrofitProvider)
 *   4: cacheMigrationProvider(deviceStorage, appPreferencesProvider, editorialCacheProvider)
 *   5: migrationConfDeps(configurationProvider, assetProvider, errorHandlerProvider)
 *   6: confManagerLocal [confModule](confSourcesProvider, confStorageLocal, advertisingIdProvider)
 *   7: accountProvider [confModule](assetLocal2, assetProvider, errorHandlerProvider)
 *   8: subscriptionProvider [confModule](configurationProvider, parserProvider, errorHandlerProvider)
 *   9: cookieProvider [confModule](settingsProvider, assetProvider, errorHandlerProvider)
 *   10: confServiceProvider [confNetworkModule](confNetworkProvider, okHttpProvider, retrofitProvider)
 *   11: cookieSourceLocal [cookieModule](userStorageProvider, userCacheProvider, cookieStorageProvider)
 *   12: embeddedServiceSource [embeddedContentServiceModule](embeddedContentProvider, parserProvider, errorHandlerProvider)
 *   13: adsUserDeps(routeControllerProvider, accountManagerProvider, userStatusProvider)
 *   14: editorialNavigationDeps(navigatorProvider, lazyHolder, cmpDisplayProvider)
 *   15: legacyUserProvider [legacyModule](userCacheProvider, errorHandlerProvider, parserProvider)
 *   16: cappingSource(userInfoServiceProvider, lazyHolder, contextProviderLocal13)
 *   17: cmpAnalyticsSource(appDependenciesFactory, analyticsConsentProvider, analyticsPreferencesProvider)
 *   18: embeddedSourceFactory(serviceNetworkProvider, userInfoServiceProvider, cookieStoreProvider)
 *   19: purchaselyConfSource(lazyHolder, contextProviderLocal14, settingsRepositoryProvider)
 *   20: preferencesMigrationLocal(deviceStorage, appPreferencesProvider, parserProvider)
 *   22: userCacheProvider [userServiceModule](userStorageProvider, appDefaultsProvider, errorHandlerProvider)
 *   23: userAccountLocal [userServiceModule](userAccountStoreProvider, userRemoteLocal, userInfoServiceProvider)
 *   24: userManagerProvider [userServiceModule](settingsSource, userRepositoryProvider, analyticsProvider)
 *   25: userProfileLocal [userServiceModule](settingsSource, userApiProvider, errorHandlerProvider)
 *   26: accountManagerProvider [userServiceModule](settingsSource, accountServiceProvider, userRepositoryProvider)
 *   27: userRepositoryProvider [userServiceModule](deviceStorage, userDataParserProvider, legacyUserProvider)
 */
public final class CombineFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public CombineFactory(Provider arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2};
        this.index = arg3;
    }

    public CombineFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3};
        this.index = arg4;
    }

    @Override
    public Object get() {
        switch (index) {
            case 1:
                return ((CmpModule) module).provideCmpDisplayHelper((CmpService) inputs[0].get(), (ConfManager<Configuration>) inputs[1].get());
            case 2:
                return ((CmpModule) module).provideCmpService((SharedPreferences) inputs[2].get(), (ConfManager<Configuration>) inputs[1].get());
            case 16:
                // The capping settings: the configuration's capping urls, the user and the device.
                Context cappingContext = (Context) inputs[2].get();
                return new LmmCappingConfiguration((ConfManager<Configuration>) inputs[1].get(), (UserInfoService) inputs[0].get(),
                        new DeviceInfo(cappingContext, new PreferencesManager(cappingContext)));
            default:
                throw new AssertionError(index);
        }
    }
}
