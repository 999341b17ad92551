package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: messagingCenterProvider [messagingModule](configurationFactory, appScopeProvider, contextFactory2, configurationManagerProvider, messagingContext)
 *   10: editorialFileDeps(httpClient, editorialFilesLocal, parserProvider, errorHandlerProvider, clockProvider)
 *   14: migrationDeps(httpClient, appVersionTrackerProvider, migrationConfDeps, advertisingIdProvider, deviceStorage)
 */
public final class PentaFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public PentaFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4, arg5};
        this.index = -1;
    }

    public PentaFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, int arg5) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3, arg4};
        this.index = arg5;
    }

    @Override
    public Object get() {
        switch (index) {
            case -1:
                // The messaging center: the notifications of the app's context.
                return new NotificationHelper((Context) inputs[2].get());
            default:
                throw new AssertionError(index);
        }
    }
}
