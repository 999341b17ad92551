/*
 * Bare view whose only role is to run its callback each time the system delivers a configuration
 * change, such as a rotation or a locale change, to it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class ConfigChangeView
extends View {
    public final ConfigChangeCallback callback;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        this.callback.run();
    }

    public ConfigChangeView(ConfigChangeCallback callback, Context context) {
        super(context);
        this.callback = callback;
    }
}
