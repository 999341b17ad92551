package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A browser tab's intent (Chrome custom tabs' CustomTabsIntent; androidx.browser is not in the
 * build) under another name: {@code a} is the intent, {@code b} opens a URL with it in the
 * browser. Its builder {@link BrowserTabIntent.Builder} fills the intent: {@code b} sets the toolbar colour the
 * browser is asked for, {@code a()} gives the tab's intent.
 */
public final class BrowserTabIntent {

    public final Intent a;

    BrowserTabIntent(Intent intent) {
        a = intent;
    }

    public void b(Context context, Uri uri) {
        a.setData(uri);
        context.startActivity(a);
    }

    public static final class Builder {

        public final Intent a = new Intent(Intent.ACTION_VIEW);

        public Builder b(int color) {
            a.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        public BrowserTabIntent a() {
            return new BrowserTabIntent(a);
        }
    }
}
