package standin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Service;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.xmlpull.v1.XmlPullParser;

/**
 * The Android host's sync manager, which Robolectric lacks (it only counts {@code ContentResolver.requestSync}): the
 * sync adapter services the app declares (action {@code android.content.SyncAdapter} with their
 * {@code android.content.SyncAdapter} XML) are read, and {@link #run()} starts, for each account of an adapter's type
 * with a sync requested under its authority since the last run, a sync through the service's binder with the
 * request's extras, as the system does (the call comes from the system's uid).
 */
public final class HostSyncs {
    private static final String ACTION = "android.content.SyncAdapter";
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Application app;
    private final List<String[]> adapters = new ArrayList<>();
    private final Map<String, IBinder> bound = new HashMap<>();
    private final Map<String, Integer> started = new HashMap<>();

    public HostSyncs(Application app) {
        this.app = app;
        PackageManager manager = app.getPackageManager();
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        for (ResolveInfo info : manager.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            int xml = info.serviceInfo.metaData == null ? 0 : info.serviceInfo.metaData.getInt(ACTION);
            if (xml == 0) {
                continue;
            }
            try (XmlResourceParser parser = app.getResources().getXml(xml)) {
                while (parser.next() != XmlPullParser.START_TAG) {
                    // to the sync-adapter element
                }
                adapters.add(new String[] {info.serviceInfo.name, attribute(parser, "contentAuthority"),
                        attribute(parser, "accountType")});
            } catch (Exception e) {
                throw new IllegalStateException("sync adapter XML of " + info.serviceInfo.name, e);
            }
        }
    }

    /** Starts the syncs requested since the last run. */
    public void run() {
        for (String[] adapter : adapters) {
            for (Account account : AccountManager.get(app).getAccountsByType(adapter[2])) {
                ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, adapter[1], false);
                String key = adapter[0] + "/" + adapter[1] + "/" + account.type + "/" + account.name;
                Integer done = started.get(key);
                if (status == null || status.syncRequests <= (done == null ? 0 : done)) {
                    continue;
                }
                started.put(key, status.syncRequests);
                start(adapter[0], adapter[1], account, status.syncExtras == null ? new Bundle() : status.syncExtras);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(String service, String authority, Account account, Bundle extras) {
        try {
            IBinder binder = bound.get(service);
            if (binder == null) {
                Service instance = Robolectric.setupService((Class<Service>) Class.forName(service));
                binder = instance.onBind(new Intent(ACTION).setClassName(app, service));
                bound.put(service, binder);
            }
            ShadowBinder.setCallingUid(Process.SYSTEM_UID);
            try {
                ISyncAdapter.Stub.asInterface(binder).startSync(new Finished(), authority, account, extras);
            } finally {
                ShadowBinder.setCallingUid(Process.myUid());
            }
        } catch (Exception e) {
            throw new IllegalStateException("sync of " + account.name + " by " + service, e);
        }
    }

    private String attribute(XmlResourceParser parser, String name) {
        int id = parser.getAttributeResourceValue(ANDROID, name, 0);
        return id != 0 ? app.getString(id) : parser.getAttributeValue(ANDROID, name);
    }

    /** The system's side of a sync: told when it ends. */
    private static final class Finished extends ISyncContext.Stub {
        @Override
        public void sendHeartbeat() {
        }

        @Override
        public void onFinished(SyncResult result) {
            System.out.println("[host] sync finished " + result);
        }
    }
}
