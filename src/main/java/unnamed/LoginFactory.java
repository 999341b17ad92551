package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   2: userLoginProvider [userServiceModule](settingsSource, userApiProvider, cookieManagerProvider, errorHandlerProvider, debugProvider)
 */
public final class LoginFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public LoginFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, int arg6) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4, arg5};
        this.index = arg6;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
