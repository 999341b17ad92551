package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   8: appDependenciesSwitch(appDependenciesFactory)
 *   10: editorialErrorProvider [lmmEditorialModule](editorialErrorDeps)
 *   11: audioEditorialFactory [lmmEditorialModule](audioParserFactory)
 *   12: editorialNavigationFactory [lmmEditorialModule](editorialNavigationDeps)
 *   13: editorialApiClient [lmmEditorialModule](editorialApiDeps)
 *   14: editorialRepositoryProvider [lmmEditorialModule](editorialSources)
 *   15: purchaselyNavigatorProvider [lmmPurchaselyModule](purchaselyNavigationSource)
 *   23: messagingProvider [messagingModule](messagingPair)
 *   24: migrationProvider [migrationModule](migrationDeps)
 *   26: navigatorProvider [navigationModule](navigatorFactory)
 *   27: routeControllerProvider [navigationModule](routeQuadFactory)
 */
public final class ModuleSwitchFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ModuleSwitchFactory(int arg0, Provider arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg1};
        this.index = arg0;
    }

    public ModuleSwitchFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 23:
                // The messaging module's push manager.
                return inputs[0].get();
            case 26:
                // The navigation module's navigator.
                return inputs[0].get();
            case 27:
                return new RouteControllerImpl();
            default:
                throw new AssertionError(index);
        }
    }
}
