package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A browser tab's intent (Chrome custom tabs' CustomTabsIntent; androidx.browser is not in the
 * build) under its short name: {@code a} is the intent, {@code b} opens a URL with it in the
 * browser. Its builder {@link ua2.a} fills the intent: {@code b} sets the toolbar colour the
 * browser is asked for, {@code a()} gives the tab's intent.
 */
public final class ua2 {

    public final Intent a;

    ua2(Intent intent) {
        a = intent;
    }

    public void b(Context context, Uri uri) {
        a.setData(uri);
        context.startActivity(a);
    }

    public static final class a {

        public final Intent a = new Intent(Intent.ACTION_VIEW);

        public a b(int color) {
            a.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        public ua2 a() {
            return new ua2(a);
        }
    }
}
