/*
 * Runs once with a cm1 context to hook an activity's AppCompat delegate into its LayoutInflater,
 * call the saved-state registry with the "androidx:appcompat" key, and then call the delegate's
 * c().
 */
package unnamed;

import android.view.LayoutInflater;

public final class AppCompatInstaller implements a37 {
    public final vw activity;

    public AppCompatInstaller(vw activity) {
        this.activity = activity;
    }

    @Override
    public final void a(cm1 context) {
        vw activity = this.activity;
        gx delegate = activity.getDelegate();
        tx delegateImpl = (tx) delegate;
        LayoutInflater inflater = LayoutInflater.from(delegateImpl.l);
        // The delegate is installed as the inflater's factory only when none is set; otherwise the
        // existing factory is kept and only read.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(delegateImpl);
        } else {
            inflater.getFactory2();
        }
        activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.c();
    }
}
