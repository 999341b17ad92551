/*
 * Gathers many small roles in one class, with type recording which constructor ran and primary and
 * secondary holding that role's objects. Several roles are caches: a per-class instance cache
 * filled from a factory function, permission checks that keep their first answer, and a singleton
 * from getInstance. Others adapt sources: embedded-asset lookups that turn a missing or unreadable
 * asset into an AppError result, an editions callback that stores the body, writes it as JSON into
 * a disk cache and then reports success, and get(), which builds a tracker or push manager from
 * injected providers. The Context constructor, for any type but 17, picks per-country indices into
 * estimate lists and keeps the resulting map in secondary. Some methods need an earlier call:
 * buildKey needs setKeySize and a stored variant, and removeCodec and setLoudnessTarget share the
 * codec set in primary.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.configuration.model.application.UrlsApplicationConfiguration;
import com.torralio.morning.refonte.configuration.model.other.ApplicationConfiguration;
import com.torralio.morning.refonte.editions.model.Editions;
import com.torralio.morning.transversal.tools.injection.AppModule;

import fr.torralio.editorial.features.incitement.IncitementFragmentModule;
import fr.torralio.foundation.visibility.AppVisibilityHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The kinds of the merged MultiFactory that no caller in the sources makes (the card renderer, kind 10, is
 * built in MultiFactory.java); kept here, out of the build, as they were.
 *
 * One class serves many roles, chosen by type. primary and secondary hold whatever the constructor
 * for that role stored, and each method casts them on that basis. Calling a method on an instance
 * built for another role fails with ClassCastException.
 */
public final class MultiFactoryOtherKinds implements Collector, Provider, EmbeddedContentSource, Submittable, ResultCallback, UriLoader {
    /**
     * Filled lazily by getInstance under the class lock and returned unchanged afterwards.
     */
    public static MultiFactoryOtherKinds instance;
    /**
     * One shared instance, put into secondary by the FlowSource constructor, so every such object
     * refers to the same factory.
     */
    public static final ErrorPageFactory defaultValue = new ErrorPageFactory(0);
    /**
     * Fixed per instance; get() and the int and Context constructors branch on it.
     */
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * Takes secondary before primary, the reverse of the (int, Object, Object) constructor, so
     * swapping the two constructors swaps the two fields.
     */
    public MultiFactoryOtherKinds(int type, Object secondary, Object primary, boolean x) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Only type is set; both role fields start null.
     */
    public MultiFactoryOtherKinds(int type, boolean x) {
        this.type = type;
    }

    /**
     * Role 5: the key goes to secondary and the resources holder to primary.
     */
    public MultiFactoryOtherKinds(String key, ResourcesHolder resourcesHolder, Dispatcher dispatcher) {
        this.type = 5;
        this.secondary = key;
        this.primary = resourcesHolder;
    }

    /**
     * Role 11: the factory and an empty concurrent map back getOrCreate.
     */
    public MultiFactoryOtherKinds(Function1 factory) {
        this.type = 11;
        this.primary = factory;
        this.secondary = new ConcurrentHashMap();
    }

    /**
     * Role 1: the flow source plus the shared defaultValue.
     */
    public MultiFactoryOtherKinds(FlowSource primary) {
        this.type = 1;
        this.primary = primary;
        this.secondary = defaultValue;
    }

    /**
     * Role 6, read by get(): the stream holder supplies the application and the provider supplies
     * the key-value store.
     */
    public MultiFactoryOtherKinds(AppModule appModule, StreamHolder streamHolder, Provider storeProvider) {
        this.type = 6;
        this.primary = streamHolder;
        this.secondary = storeProvider;
    }

    /**
     * Role 21: the three getClass calls throw NullPointerException on a null argument before any
     * field is set.
     */
    public MultiFactoryOtherKinds(ConfigHolder primary, AppError error, ConfigOptions options) {
        this.type = 21;
        primary.getClass();
        error.getClass();
        options.getClass();
        this.primary = primary;
        this.secondary = error;
    }

    public MultiFactoryOtherKinds(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Role 13: the crypto info plus a new Pattern built from 0 and 0.
     */
    public MultiFactoryOtherKinds(MediaCodec.CryptoInfo cryptoInfo) {
        this.type = 13;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Role 20: a watcher is attached to the field and kept in secondary, then the field's editable
     * factory is replaced with the shared holder.
     */
    public MultiFactoryOtherKinds(EditText obj) {
        this.type = 20;
        this.primary = obj;
        TextWatcherAdapter watcher = new TextWatcherAdapter(obj);
        this.secondary = watcher;
        obj.addTextChangedListener(watcher);
        // Double-checked creation: the outer test skips the lock once the holder exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (EditableFactoryHolder.instance == null) {
            synchronized (EditableFactoryHolder.lock) {
                if (EditableFactoryHolder.instance == null) {
                    EditableFactoryHolder holder = new EditableFactoryHolder();
                    // A failed class lookup is swallowed, so the holder is still published and
                    // changeWatcherClass keeps whatever it held before.
                    try {
                        EditableFactoryHolder.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // the change watcher class is optional
                    }
                    EditableFactoryHolder.instance = holder;
                }
            }
        }
        // Runs on every construction, so each field gets the one shared factory.
        obj.setEditableFactory(EditableFactoryHolder.instance);
    }

    /**
     * Role 3: collect reads the upstream source from secondary, while primary holds a
     * ListenerAdapter wrapping the same source.
     */
    public MultiFactoryOtherKinds(UpstreamSource source) {
        this.type = 3;
        this.secondary = source;
        this.primary = new ListenerAdapter(0, source);
    }

    /**
     * Fills the role fields for the collection-backed types; any type not listed gets only an
     * empty HashSet in primary.
     */
    public MultiFactoryOtherKinds(int type) {
        this.type = type;
        switch (this.type) {
            case 18:
                // Type 18 copies both fields of the registry's instance: a new TaggedCache from
                // its cache and the first 10 longs of its array; Arrays.copyOf pads with zeros
                // when the source is shorter, so the copy always has length 10.
                this.primary = new TaggedCache((TaggedCache) ((MultiFactoryOtherKinds) TypeRegistry.instance).primary);
                this.secondary = Arrays.copyOf((long[]) ((MultiFactoryOtherKinds) TypeRegistry.instance).secondary, 10);
                return;

            case 22:
                this.primary = new HashMap();
                // Type 22 pairs an empty map with ConfigSnapshot.empty, the starting snapshot
                // updateConfig compares against.
                this.secondary = ConfigSnapshot.empty;
                return;

            case 24:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                return;

            case 25:
                // Type 25: clearCache empties this primary array.
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;

            case 26:
                // Type 26: copyMap copies this secondary map.
                this.primary = new LinkedHashSet();
                this.secondary = new LinkedHashMap();
                return;

            case 29:
                this.primary = new HashSet();
                return;

            default:
                this.primary = new HashSet();
                return;
        }
    }

    /**
     * Type 17 keeps the context and a Factory for createRenderers; every other type builds the
     * estimate map below.
     */
    public MultiFactoryOtherKinds(Context context, int type) {
        this.type = type;
        switch (this.type) {
            case 17:
                this.primary = context;
                this.secondary = new Factory(context, 1);
                return;
            default:
                // Keeps the application context, or null when context is null; the country lookup
                // below still runs.
                this.primary = context == null ? null : context.getApplicationContext();
                int flag = BuildInfo.flag;
                TelephonyManager tm;
                String country;
                String cc;
                // The country comes from the telephony network ISO code when a context, the phone
                // service and a non-empty code are all present, otherwise from the default locale;
                // either way it passes through CountryCodes.normalize.
                if (context != null && (tm = (TelephonyManager) context.getSystemService("phone")) != null && !TextUtils.isEmpty(country = tm.getNetworkCountryIso())) {
                    cc = CountryCodes.normalize(country);
                } else {
                    cc = CountryCodes.normalize(Locale.getDefault().getCountry());
                }
                EstimateList estimates = ConstantsHolder.estimatesForType2;
                // Throws NullPointerException if normalization returned null, before the switch is
                // reached.
                cc.getClass();
                // indices into the per-network-type estimate tables
                int[] indices;
                // Each row holds six indices, one per estimate list used below; several codes can
                // share a row.
                switch (cc) {
                    case "AD":
                    case "CW":
                        indices = new int[]{2, 2, 0, 0, 2, 2};
                        break;
                    case "AE":
                        indices = new int[]{1, 4, 3, 4, 4, 2};
                        break;
                    case "AF":
                    case "PG":
                        indices = new int[]{4, 3, 3, 3, 2, 2};
                        break;
                    case "AG":
                        indices = new int[]{2, 4, 3, 4, 2, 2};
                        break;
                    case "AI":
                    case "BB":
                    case "BM":
                    case "BQ":
                    case "DM":
                    case "FO":
                        indices = new int[]{0, 2, 0, 0, 2, 2};
                        break;
                    case "AL":
                        indices = new int[]{1, 1, 1, 3, 2, 2};
                        break;
                    case "AM":
                        indices = new int[]{2, 3, 2, 3, 2, 2};
                        break;
                    case "AO":
                        indices = new int[]{4, 4, 4, 3, 2, 2};
                        break;
                    case "AQ":
                    case "ER":
                    case "SH":
                        indices = new int[]{4, 2, 2, 2, 2, 2};
                        break;
                    case "AS":
                        indices = new int[]{2, 2, 3, 3, 2, 2};
                        break;
                    case "AT":
                        indices = new int[]{1, 2, 1, 4, 1, 4};
                        break;
                    case "AU":
                        indices = new int[]{0, 2, 1, 1, 3, 0};
                        break;
                    case "AW":
                    case "GU":
                        indices = new int[]{1, 2, 4, 4, 2, 2};
                        break;
                    case "AX":
                    case "CX":
                    case "LI":
                    case "MP":
                    case "MS":
                    case "PM":
                    case "SM":
                    case "VA":
                        indices = new int[]{0, 2, 2, 2, 2, 2};
                        break;
                    case "AZ":
                    case "BF":
                    case "DZ":
                        indices = new int[]{3, 3, 4, 4, 2, 2};
                        break;
                    case "BA":
                    case "IE":
                        indices = new int[]{1, 1, 1, 1, 2, 2};
                        break;
                    case "BD":
                    case "KZ":
                        indices = new int[]{2, 1, 2, 2, 2, 2};
                        break;
                    case "BE":
                        indices = new int[]{0, 1, 4, 4, 3, 2};
                        break;
                    case "BG":
                    case "ES":
                    case "GR":
                    case "SI":
                        indices = new int[]{0, 0, 0, 0, 1, 2};
                        break;
                    case "BH":
                        indices = new int[]{1, 3, 1, 4, 4, 2};
                        break;
                    case "BI":
                    case "HT":
                    case "MG":
                    case "NE":
                    case "TD":
                    case "VE":
                    case "YE":
                        indices = new int[]{4, 4, 4, 4, 2, 2};
                        break;
                    case "BJ":
                        indices = new int[]{4, 4, 2, 3, 2, 2};
                        break;
                    case "BL":
                    case "MF":
                    case "PY":
                        indices = new int[]{1, 2, 2, 2, 2, 2};
                        break;
                    case "BN":
                        indices = new int[]{3, 2, 0, 1, 2, 2};
                        break;
                    case "BO":
                        indices = new int[]{1, 2, 3, 2, 2, 2};
                        break;
                    case "BR":
                        indices = new int[]{1, 1, 2, 1, 1, 0};
                        break;
                    case "BS":
                    case "LB":
                        indices = new int[]{3, 2, 1, 2, 2, 2};
                        break;
                    case "BT":
                    case "MZ":
                    case "WS":
                        indices = new int[]{3, 1, 2, 1, 2, 2};
                        break;
                    case "BW":
                        indices = new int[]{3, 2, 1, 0, 2, 2};
                        break;
                    case "BY":
                        indices = new int[]{1, 1, 2, 3, 2, 2};
                        break;
                    case "BZ":
                    case "CK":
                        indices = new int[]{2, 2, 2, 1, 2, 2};
                        break;
                    case "CA":
                        indices = new int[]{0, 2, 3, 3, 3, 3};
                        break;
                    case "CD":
                    case "KM":
                        indices = new int[]{4, 3, 3, 2, 2, 2};
                        break;
                    case "CF":
                    case "SB":
                        indices = new int[]{4, 2, 4, 2, 2, 2};
                        break;
                    case "CG":
                    case "GH":
                        indices = new int[]{3, 3, 3, 3, 2, 2};
                        break;
                    case "CH":
                        indices = new int[]{0, 0, 0, 0, 0, 3};
                        break;
                    case "CI":
                    case "EG":
                        indices = new int[]{3, 4, 3, 3, 2, 2};
                        break;
                    case "CL":
                        indices = new int[]{1, 1, 2, 1, 3, 2};
                        break;
                    case "CM":
                        indices = new int[]{4, 3, 3, 4, 2, 2};
                        break;
                    case "CN":
                        indices = new int[]{2, 0, 4, 3, 3, 1};
                        break;
                    case "CO":
                        indices = new int[]{2, 3, 4, 2, 2, 2};
                        break;
                    case "CR":
                        indices = new int[]{2, 4, 4, 4, 2, 2};
                        break;
                    case "CU":
                    case "KI":
                        indices = new int[]{4, 2, 4, 3, 2, 2};
                        break;
                    case "CV":
                        indices = new int[]{2, 3, 0, 1, 2, 2};
                        break;
                    case "CY":
                    case "HR":
                    case "LV":
                        indices = new int[]{1, 0, 0, 0, 0, 2};
                        break;
                    case "CZ":
                        indices = new int[]{0, 0, 2, 0, 1, 2};
                        break;
                    case "DE":
                        indices = new int[]{0, 1, 3, 2, 2, 2};
                        break;
                    case "DJ":
                    case "SY":
                    case "TJ":
                        indices = new int[]{4, 3, 4, 4, 2, 2};
                        break;
                    case "DK":
                    case "EE":
                    case "HU":
                    case "LT":
                    case "MT":
                        indices = new int[]{0, 0, 0, 0, 0, 2};
                        break;
                    case "DO":
                        indices = new int[]{3, 4, 4, 4, 4, 2};
                        break;
                    case "EC":
                        indices = new int[]{1, 3, 2, 1, 2, 2};
                        break;
                    case "ET":
                    case "SN":
                        indices = new int[]{4, 4, 3, 2, 2, 2};
                        break;
                    case "FI":
                        indices = new int[]{0, 0, 0, 2, 0, 2};
                        break;
                    case "FJ":
                        indices = new int[]{3, 1, 2, 3, 2, 2};
                        break;
                    case "FM":
                        indices = new int[]{4, 2, 3, 0, 2, 2};
                        break;
                    case "FR":
                        indices = new int[]{1, 1, 2, 1, 1, 2};
                        break;
                    case "GA":
                    case "TG":
                        indices = new int[]{3, 4, 1, 0, 2, 2};
                        break;
                    case "GB":
                        indices = new int[]{0, 1, 1, 2, 1, 2};
                        break;
                    case "GD":
                    case "KN":
                    case "KY":
                    case "LC":
                    case "SX":
                    case "VC":
                        indices = new int[]{1, 2, 0, 0, 2, 2};
                        break;
                    case "GE":
                        indices = new int[]{1, 0, 0, 2, 2, 2};
                        break;
                    case "GF":
                    case "PK":
                    case "SL":
                        indices = new int[]{3, 2, 3, 3, 2, 2};
                        break;
                    case "GG":
                        indices = new int[]{0, 2, 1, 0, 2, 2};
                        break;
                    case "GI":
                    case "JE":
                        indices = new int[]{1, 2, 0, 1, 2, 2};
                        break;
                    case "GL":
                    case "TK":
                        indices = new int[]{2, 2, 2, 4, 2, 2};
                        break;
                    case "GM":
                        indices = new int[]{4, 3, 2, 4, 2, 2};
                        break;
                    case "GN":
                        indices = new int[]{4, 4, 4, 2, 2, 2};
                        break;
                    case "GP":
                        indices = new int[]{3, 1, 1, 3, 2, 2};
                        break;
                    case "GQ":
                        indices = new int[]{4, 4, 3, 3, 2, 2};
                        break;
                    case "GT":
                        indices = new int[]{2, 2, 2, 1, 1, 2};
                        break;
                    case "GW":
                        indices = new int[]{4, 4, 2, 2, 2, 2};
                        break;
                    case "GY":
                        indices = new int[]{3, 0, 1, 1, 2, 2};
                        break;
                    case "HK":
                        indices = new int[]{0, 1, 1, 3, 2, 0};
                        break;
                    case "HN":
                        indices = new int[]{3, 3, 2, 2, 2, 2};
                        break;
                    case "ID":
                        indices = new int[]{3, 1, 1, 2, 3, 2};
                        break;
                    case "IL":
                        indices = new int[]{1, 2, 2, 3, 4, 2};
                        break;
                    case "IM":
                        indices = new int[]{0, 2, 0, 1, 2, 2};
                        break;
                    case "IN":
                        indices = new int[]{1, 1, 2, 1, 2, 1};
                        break;
                    case "IO":
                    case "TV":
                    case "WF":
                        indices = new int[]{4, 2, 2, 4, 2, 2};
                        break;
                    case "IQ":
                    case "SJ":
                        indices = new int[]{3, 2, 2, 2, 2, 2};
                        break;
                    case "IR":
                        indices = new int[]{4, 2, 3, 3, 4, 2};
                        break;
                    case "IS":
                        indices = new int[]{0, 0, 1, 0, 0, 2};
                        break;
                    case "IT":
                        indices = new int[]{0, 0, 1, 1, 1, 2};
                        break;
                    case "JM":
                        indices = new int[]{2, 4, 2, 1, 2, 2};
                        break;
                    case "JO":
                        indices = new int[]{2, 0, 1, 1, 2, 2};
                        break;
                    case "JP":
                        indices = new int[]{0, 3, 3, 3, 4, 4};
                        break;
                    case "KE":
                        indices = new int[]{3, 2, 2, 1, 2, 2};
                        break;
                    case "KG":
                    case "MQ":
                        indices = new int[]{2, 1, 1, 2, 2, 2};
                        break;
                    case "KH":
                        indices = new int[]{1, 0, 4, 2, 2, 2};
                        break;
                    case "KR":
                        indices = new int[]{0, 2, 2, 4, 4, 4};
                        break;
                    case "KW":
                        indices = new int[]{1, 0, 1, 0, 0, 2};
                        break;
                    case "LA":
                        indices = new int[]{1, 2, 1, 3, 2, 2};
                        break;
                    case "LK":
                        indices = new int[]{3, 2, 3, 4, 4, 2};
                        break;
                    case "LR":
                        indices = new int[]{3, 4, 3, 4, 2, 2};
                        break;
                    case "LS":
                    case "UG":
                        indices = new int[]{3, 3, 3, 2, 2, 2};
                        break;
                    case "LU":
                        indices = new int[]{1, 1, 4, 2, 0, 2};
                        break;
                    case "LY":
                    case "TO":
                    case "ZW":
                        indices = new int[]{3, 2, 4, 3, 2, 2};
                        break;
                    case "MA":
                        indices = new int[]{3, 3, 2, 1, 2, 2};
                        break;
                    case "MC":
                        indices = new int[]{0, 2, 2, 0, 2, 2};
                        break;
                    case "MD":
                        indices = new int[]{1, 0, 0, 0, 2, 2};
                        break;
                    case "ME":
                        indices = new int[]{2, 0, 0, 1, 1, 2};
                        break;
                    case "MH":
                        indices = new int[]{4, 2, 1, 3, 2, 2};
                        break;
                    case "MK":
                        indices = new int[]{2, 0, 0, 1, 3, 2};
                        break;
                    case "ML":
                    case "TZ":
                        indices = new int[]{3, 4, 2, 2, 2, 2};
                        break;
                    case "MM":
                        indices = new int[]{2, 2, 2, 3, 4, 2};
                        break;
                    case "MN":
                        indices = new int[]{2, 0, 1, 2, 2, 2};
                        break;
                    case "MO":
                        indices = new int[]{0, 2, 4, 4, 4, 2};
                        break;
                    case "MR":
                        indices = new int[]{4, 2, 3, 4, 2, 2};
                        break;
                    case "MU":
                    case "SA":
                        indices = new int[]{3, 1, 1, 2, 2, 2};
                        break;
                    case "MV":
                        indices = new int[]{3, 4, 1, 3, 3, 2};
                        break;
                    case "MW":
                        indices = new int[]{4, 2, 3, 3, 2, 2};
                        break;
                    case "MX":
                        indices = new int[]{3, 4, 4, 4, 2, 2};
                        break;
                    case "MY":
                        indices = new int[]{1, 0, 4, 1, 2, 2};
                        break;
                    case "NA":
                        indices = new int[]{3, 4, 3, 2, 2, 2};
                        break;
                    case "NC":
                        indices = new int[]{3, 2, 3, 4, 2, 2};
                        break;
                    case "NG":
                        indices = new int[]{3, 4, 2, 1, 2, 2};
                        break;
                    case "NI":
                        indices = new int[]{2, 3, 4, 3, 2, 2};
                        break;
                    case "NL":
                        indices = new int[]{0, 2, 3, 3, 0, 4};
                        break;
                    case "NO":
                        indices = new int[]{0, 1, 2, 1, 1, 2};
                        break;
                    case "NP":
                        indices = new int[]{2, 1, 4, 3, 2, 2};
                        break;
                    case "NR":
                        indices = new int[]{4, 0, 3, 2, 2, 2};
                        break;
                    case "NU":
                        indices = new int[]{4, 2, 2, 1, 2, 2};
                        break;
                    case "NZ":
                        indices = new int[]{1, 0, 2, 2, 4, 2};
                        break;
                    case "OM":
                        indices = new int[]{2, 3, 1, 3, 4, 2};
                        break;
                    case "PA":
                        indices = new int[]{2, 3, 3, 3, 2, 2};
                        break;
                    case "PE":
                        indices = new int[]{1, 2, 4, 4, 3, 2};
                        break;
                    case "PF":
                    case "SV":
                        indices = new int[]{2, 3, 3, 1, 2, 2};
                        break;
                    case "PH":
                        indices = new int[]{2, 1, 3, 2, 2, 0};
                        break;
                    case "PL":
                        indices = new int[]{2, 1, 2, 2, 4, 2};
                        break;
                    case "PR":
                        indices = new int[]{2, 0, 2, 0, 2, 1};
                        break;
                    case "PS":
                        indices = new int[]{3, 4, 1, 4, 2, 2};
                        break;
                    case "PT":
                        indices = new int[]{1, 0, 0, 0, 1, 2};
                        break;
                    case "PW":
                        indices = new int[]{2, 2, 4, 2, 2, 2};
                        break;
                    case "QA":
                        indices = new int[]{1, 4, 4, 4, 4, 2};
                        break;
                    case "RE":
                        indices = new int[]{1, 2, 2, 3, 1, 2};
                        break;
                    case "RO":
                        indices = new int[]{0, 0, 1, 2, 1, 2};
                        break;
                    case "RS":
                        indices = new int[]{2, 0, 0, 0, 2, 2};
                        break;
                    case "RU":
                        indices = new int[]{1, 0, 0, 0, 3, 3};
                        break;
                    case "RW":
                        indices = new int[]{3, 3, 1, 0, 2, 2};
                        break;
                    case "SC":
                        indices = new int[]{4, 3, 1, 1, 2, 2};
                        break;
                    case "SD":
                        indices = new int[]{4, 3, 4, 2, 2, 2};
                        break;
                    case "SE":
                        indices = new int[]{0, 1, 1, 1, 0, 2};
                        break;
                    case "SG":
                        indices = new int[]{2, 3, 3, 3, 3, 3};
                        break;
                    case "SK":
                        indices = new int[]{1, 1, 1, 1, 3, 2};
                        break;
                    case "SO":
                        indices = new int[]{3, 2, 2, 4, 4, 2};
                        break;
                    case "SR":
                        indices = new int[]{2, 4, 3, 0, 2, 2};
                        break;
                    case "SS":
                    case "TM":
                        indices = new int[]{4, 2, 2, 3, 2, 2};
                        break;
                    case "ST":
                        indices = new int[]{2, 2, 1, 2, 2, 2};
                        break;
                    case "SZ":
                        indices = new int[]{4, 4, 3, 4, 2, 2};
                        break;
                    case "TC":
                        indices = new int[]{2, 2, 1, 3, 2, 2};
                        break;
                    case "TH":
                        indices = new int[]{0, 1, 2, 1, 2, 2};
                        break;
                    case "TL":
                        indices = new int[]{4, 2, 4, 4, 2, 2};
                        break;
                    case "TN":
                    case "UY":
                        indices = new int[]{2, 1, 1, 1, 2, 2};
                        break;
                    case "TR":
                        indices = new int[]{1, 0, 0, 1, 3, 2};
                        break;
                    case "TT":
                        indices = new int[]{1, 4, 0, 0, 2, 2};
                        break;
                    case "TW":
                        indices = new int[]{0, 2, 0, 0, 0, 0};
                        break;
                    case "UA":
                        indices = new int[]{0, 1, 1, 2, 4, 2};
                        break;
                    case "US":
                        indices = new int[]{1, 1, 4, 1, 3, 1};
                        break;
                    case "UZ":
                        indices = new int[]{2, 2, 3, 4, 3, 2};
                        break;
                    case "VG":
                        indices = new int[]{2, 2, 0, 1, 2, 2};
                        break;
                    case "VI":
                        indices = new int[]{0, 2, 1, 2, 2, 2};
                        break;
                    case "VN":
                        indices = new int[]{0, 0, 1, 2, 2, 1};
                        break;
                    case "VU":
                        indices = new int[]{4, 3, 3, 1, 2, 2};
                        break;
                    case "XK":
                        indices = new int[]{1, 2, 1, 1, 2, 2};
                        break;
                    case "YT":
                        indices = new int[]{2, 3, 3, 4, 2, 2};
                        break;
                    case "ZA":
                        indices = new int[]{2, 3, 2, 1, 2, 2};
                        break;
                    case "ZM":
                        indices = new int[]{4, 4, 4, 3, 3, 2};
                        break;
                    // Unlisted codes get index 2 in every list.
                    default:
                        indices = new int[]{2, 2, 2, 2, 2, 2};
                        break;
                }

                // Keys are fixed integers: key 0 always maps to 1000000L, and keys 2 and 7 both
                // take estimatesForType2 at indices[0]. For FR, row {1, 1, 2, 1, 1, 2} gives key 2
                // from estimatesForType2.get(1), key 3 from estimatesForType3.get(1), key 4 from
                // estimatesForType4.get(2), key 5 from estimatesForType5.get(1), key 10 from
                // estimatesForType10.get(1) and key 9 from estimatesForType9.get(2).
                HashMap map2 = new HashMap(8);
                map2.put(0, 1000000L);
                Integer key = 2;
                EstimateList firstEstimates = ConstantsHolder.estimatesForType2;
                map2.put(key, (Long) firstEstimates.get(indices[0]));
                map2.put(3, (Long) ConstantsHolder.estimatesForType3.get(indices[1]));
                map2.put(4, (Long) ConstantsHolder.estimatesForType4.get(indices[2]));
                map2.put(5, (Long) ConstantsHolder.estimatesForType5.get(indices[3]));
                map2.put(10, (Long) ConstantsHolder.estimatesForType10.get(indices[4]));
                map2.put(9, (Long) ConstantsHolder.estimatesForType9.get(indices[5]));
                map2.put(7, (Long) firstEstimates.get(indices[0]));
                // The map lives in secondary, while primary keeps the application context.
                this.secondary = map2;
                return;
        }
    }

    /**
     * Returns a new snapshot holding only the keys named in list and leaves the input untouched: a
     * copy is pruned while the original key set is iterated, so no removal disturbs the loop. An
     * empty list yields an empty snapshot and list entries absent from the snapshot add nothing;
     * for {a:1, b:2} with [b, c] the result is {b:2}.
     */
    public static ConfigSnapshot retainKeys(ConfigSnapshot snapshot, List list) {
        // A null snapshot throws NullPointerException here.
        snapshot.getClass();
        Map values = snapshot.values;
        Map hashMap = new HashMap(values);
        Set hashSet = new HashSet(list);
        for (String s : (Set<String>) values.keySet()) {
            if (!hashSet.contains(s)) {
                hashMap.remove(s);
            }
        }
        return new ConfigSnapshot(hashMap);
    }

    /**
     * Decodes with a listener carrying the requested width, height and options; only an
     * AnimatedImageDrawable is wrapped, any other drawable is reported with the given message and
     * null follows, while decoder IOExceptions propagate.
     */
    public static AnimatedDrawableHolder decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecodeListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableHolder(0, (AnimatedImageDrawable) decodeDrawable);
        }
        ErrorHandler.reportUnexpected(decodeDrawable, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }

    /**
     * The whole check-and-create runs under the class lock, so concurrent first calls build only
     * one type-0 instance with null role fields and all of them get it.
     */
    public static MultiFactoryOtherKinds getInstance() {
        MultiFactoryOtherKinds e;
        synchronized (MultiFactoryOtherKinds.class) {
            e = instance;
            if (e == null) {
                e = new MultiFactoryOtherKinds(0, false);
                e.primary = null;
                e.secondary = null;
                instance = e;
            }
        }
        return e;
    }

    /**
     * For columns of 1 or more, currentLineWidth climbs to columns and resets to 0, so it never
     * exceeds columns and the final check never fires: the result is totalWidth / columns rounded
     * down, e.g. 5 and 2 give 2, 7 and 3 give 2. The else-if branch and the final check matter
     * only when columns is 0 or less, where every step adds a line and the end adds one more: 4
     * and 0 give 5, and 0 and 0 give 1.
     */
    public static int countWrapped(int totalWidth, int columns) {
        int currentLineWidth = 0;
        int lines = 0;
        for (int i = 0; i < totalWidth; i++) {
            if (++currentLineWidth == columns) {
                lines++;
                currentLineWidth = 0;
            } else if (currentLineWidth > columns) {
                lines++;
                currentLineWidth = 1;
            }
        }
        if ((currentLineWidth + 1) > columns) {
            lines++;
        }
        return lines;
    }

    /**
     * Role 3: collection is delegated to the upstream source in secondary with a CollectLambda
     * bound to this and scope; the suspension marker is passed back untouched so the caller
     * suspends, and any other outcome becomes Unit.
     */
    @Override
    public Object collect(Flow flow, Scope scope, Continuation continuation) {
        Object collect = ((UpstreamSource) this.secondary).collect(flow, new CollectLambda(this, scope, null), continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    /**
     * The primary loader's result is returned as is when the secondary filter list is null or
     * empty; otherwise applyFilters runs with the whole list.
     */
    @Override
    public Result loadWithFilter(Uri uri, Filter filter) throws IOException {
        Result load = ((UriLoader) primary).loadWithFilter(uri, filter);
        List list = (List) secondary;
        if (list == null || list.isEmpty()) {
            return load;
        }
        return (Result) load.applyFilters(list);
    }

    /**
     * Looks the path up among the names listed under embeddedcontent, then opens embeddedcontent/
     * plus the path. A null listing or absent name gives an error result with code 13; any
     * exception while opening, including a null stream caught by requireNonNull, gives code 10
     * with the mapped cause under the underlying-error key. Both errors carry the
     * readable-identifier flag set to false.
     */
    @Override
    public ContentResult openEmbeddedContent(Request request) {
        try {
            String path = request.path;
            final AppResourcesHolder resources = (AppResourcesHolder) this.secondary;
            final EmbeddedStore embeddedStore = (EmbeddedStore) primary;
            String[] list = embeddedStore.assets.list("embeddedcontent");
            boolean missing;
            if (list != null) {
                missing = !ArrayUtils.contains(path, list);
            } else {
                missing = true;
            }
            if (missing) {
                final Pair[] array2 = new Pair[1];
                array2[0] = new Pair("lmd_error_message_ommits_readable_identifier", false);
                final HashMap map = MapUtils.hashMapOf(array2);
                final AppError error = new AppError(resources, 13, map, 6);
                return new ConfError(error);
            }
            try {
                String assetPath = "embeddedcontent/".concat(path);
                InputStream open = embeddedStore.assets.open(assetPath);
                return new ConfSuccess(Objects.requireNonNull(open));
            } catch (Exception ex) {
                final AppError cause = ErrorMapper.fromException(resources, ex);
                final Pair[] array = new Pair[2];
                array[0] = new Pair("lmd_error_message_ommits_readable_identifier", false);
                array[1] = new Pair("lmd_error_underlying_error_key", cause);
                final HashMap map = MapUtils.hashMapOf(array);
                final AppError error = new AppError(resources, 10, map, 6);
                return new ConfError(error);
            }
        } catch (Throwable thrown) {
            // Anything thrown outside the inner try, such as an IOException from the listing, is
            // rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only a successful raw response with a non-null body counts; otherwise onFailure runs and
     * nothing is cached. On success the editions are first stored on the cache object, then
     * written to disk if possible, and onSuccess runs whether or not the disk write happened.
     */
    @Override
    public void onResponse(ResultHolder call, EditionsHolder response) {
        Editions editions = (Editions) response.body;
        if (response.raw.isSuccessful() && editions != null) {
            EditionCache editionCache = (EditionCache) primary;
            editionCache.editions = editions;
            CacheHolder cacheHolder = editionCache.cacheHolder;
            // The editions URL comes from the current configuration; a missing application or urls
            // block leaves it null.
            ApplicationConfiguration application = ((Configuration) editionCache.configurationSource.current()).application;
            String url;
            UrlsApplicationConfiguration urls;
            if (application != null && (urls = application.urls) != null) {
                url = urls.editionsUrl;
            } else {
                url = null;
            }

            DiskCache cache;
            // The disk cache reference is read under the holder's lock and then used outside it.
            synchronized (cacheHolder.lock) {
                cache = cacheHolder.diskCache;
            }
            Log2.log(url);

            // A null URL or a missing cache only logs and skips the disk write.
            if (url == null) {
                Log2.logMissing();
            } else if (cache == null) {
                Log2.logMissing();
            } else {
                boolean closed;
                synchronized (cache) {
                    // A null journal writer marks the cache as closed, the same test the trim step
                    // below repeats.
                    closed = cache.journalWriter == null;
                }
                if (closed) {
                    Log2.logMissing();
                } else {
                    Editor editor = null;
                    boolean opened = true;
                    try {
                        // The entry key is the decimal string of the URL's hashCode, e.g. "-1234"
                        // for a negative hash, so two URLs with equal hashes share one entry; an
                        // IOException here skips writing but success is still reported.
                        editor = cache.edit(String.valueOf(url.hashCode()));
                    } catch (IOException ex) {
                        opened = false;
                    }
                    if (opened) {
                        try {
                            if (editor != null) {
                                OutputStream os = null;
                                try {
                                    os = editor.newOutputStream();
                                    String json = cacheHolder.serializer.adapter(Editions.class).toJson(editions);
                                    // Closing the writer also closes os; the finally block closes
                                    // os again whether or not writing failed, and a write failure
                                    // is only logged.
                                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                                    bw.write(json);
                                    bw.close();
                                    Log2.log(url);
                                } catch (Exception ex) {
                                    Log2.logError();
                                } finally {
                                    if (os != null) {
                                        os.close();
                                    }
                                }
                                // An editor flagged with errors is completed as failed and its
                                // entry removed; otherwise the edit is committed.
                                boolean hasErrors = editor.hasErrors;
                                DiskCache owner = (DiskCache) editor.cache;
                                if (hasErrors) {
                                    owner.completeEdit(editor, false);
                                    owner.remove(((CacheEntry) editor.entry).key);
                                } else {
                                    owner.completeEdit(editor, true);
                                }
                            }
                            // Trim and flush run under the cache lock; if the cache closed
                            // meanwhile, the IllegalStateException is not caught by the
                            // IOException handler and leaves onResponse before onSuccess.
                            synchronized (cache) {
                                if (cache.journalWriter == null) {
                                    throw new IllegalStateException("cache is closed");
                                }
                                cache.trimToSize();
                                cache.journalWriter.flush();
                            }
                        } catch (IOException ex) {
                            // An IOException from commit, trim or flush aborts the editor if one
                            // was opened; a failing abort is only logged.
                            if (editor != null) {
                                try {
                                    editor.abort();
                                } catch (IOException abortError) {
                                    Log2.logFailure();
                                }
                            }
                        }
                    }
                }
            }
            ((DownloadCallbacks) this.secondary).onSuccess();
            return;
        }
        ((DownloadCallbacks) this.secondary).onFailure();
    }

    /**
     * Returns true only when the listing exists and contains request.path; a null listing counts
     * as absent.
     */
    @Override
    public ConfSuccess existsEmbeddedContent(Request request, boolean z) {
        try {
            boolean b;
            String[] list = ((EmbeddedStore) primary).assets.list("embeddedcontent");
            if (list != null) {
                b = ArrayUtils.contains(request.path, list);
            } else {
                b = false;
            }
            return new ConfSuccess(b);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always yields an error result with code 11, whatever the stream holds, with a null
     * underlying-error entry; a null stream throws NullPointerException first.
     */
    @Override
    public ContentResult handleEmptyStream(Request request, InputStream inputStream) {
        inputStream.getClass();
        final AppResourcesHolder appResourcesHolder = (AppResourcesHolder) this.secondary;
        final Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("lmd_error_message_ommits_readable_identifier", false);
        pairs[1] = new Pair<>("lmd_error_underlying_error_key", null);
        final HashMap map = MapUtils.hashMapOf(pairs);
        final AppError error = new AppError(appResourcesHolder, 11, map, 6);
        final ConfError confError = new ConfError(error);
        return confError;
    }

    /**
     * Transport failures and unsuccessful responses end in the same onFailure callback.
     */
    @Override
    public void onFailure(ResultHolder call, Throwable th) {
        ((DownloadCallbacks) this.secondary).onFailure();
    }

    /**
     * Type 6 builds a visit tracker from the application and a store, throwing
     * NullPointerException if the provider returns null; every other type builds a push manager
     * from the supplier in primary and the provider in secondary. Each call asks the providers
     * again and returns a new object.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 6: {
                final MorningApplication application = ((ApplicationHolder) ((StreamHolder) this.primary).component).application;
                final KeyValueStore store = (KeyValueStore) ((Provider) this.secondary).get();
                store.getClass();
                return new EncryptedVisitTracker(application, store);
            }
            default: {
                final ConfigurationProvider configuration = (ConfigurationProvider) ((Supplier) this.primary).get();
                final ConsentProvider consent = (ConsentProvider) ((Provider) this.secondary).get();
                return new BatchPushManager(configuration, consent);
            }
        }
    }

    /**
     * Needs setKeySize to have stored the size in primary and a variant in secondary; the size is
     * checked first, and each missing piece is logged and yields null.
     */
    public KeySpec buildKey() {
        final Integer length = (Integer) this.primary;
        if (length != null) {
            final Variant variant = (Variant) this.secondary;
            if (variant != null) {
                return new KeySpec(length, variant);
            }
            ErrorLogger.error("Variant is not set");
            return null;
        }
        ErrorLogger.error("Key size is not set");
        return null;
    }

    /**
     * A null result completes at once without touching the session; otherwise the owner is reset,
     * its completion is finished on the executor in primary and its state cleared, in that order,
     * before a completed task is returned.
     */
    @Override
    public Task submitDone(Object result) {
        final TaskResult taskResult = (TaskResult) result;
        final Wrapper wrapper = (Wrapper) this.secondary;
        if (taskResult == null) {
            return Tasks.forResult(null);
        }
        final SessionHolder holder = (SessionHolder) wrapper.holder;
        final Owner owner = (Owner) holder.owner;
        ((Owner) holder.owner).reset();
        owner.completion.completeOn(null, (Executor) this.primary);
        owner.state.set(null);
        return Tasks.forResult(null);
    }

    /**
     * Builds seven renderers in a fixed order: primary, codec, looper, two output renderers
     * sharing listener and looper, passive and wrapped. Role 17: primary is the context and
     * secondary the Factory also handed to the codec renderer. handler must be non-null, since its
     * looper is read for the looper and output renderers.
     */
    public Renderer[] createRenderers(final Handler handler, final Sink listener, final Sink codecListener, final Sink looperListener, final Sink outputListener) {
        final ArrayList<Renderer> list = new ArrayList<Renderer>();
        final Context context = (Context) this.primary;

        final Builder builder = new Builder(context);
        final Factory factory = builder.factory = (Factory) this.secondary;
        // Timeout 5000 and limit 50 are the same for every call.
        builder.timeout = 5000L;
        builder.handler = handler;
        builder.listener = listener;
        builder.limit = 50;
        final boolean built = builder.built;
        boolean b2 = true;
        Checks.checkState(!built);
        final Handler builderHandler = builder.handler;
        boolean b3 = true;
        // The state check fails only when exactly one of handler and listener is set: handler with
        // a null listener fails, while both set or both null pass.
        if ((builderHandler != null || builder.listener != null) && (builderHandler == null || builder.listener == null)) {
            b3 = false;
        }
        Checks.checkState(b3);
        // Marked built after the checks, so a second build of this builder fails the first check.
        builder.built = true;
        list.add(new PrimaryRenderer(builder));

        // A new sink builder per call, so the not-built check passes; a missing chain gets an
        // empty TaggedCache.
        final SinkBuilder sinkBuilder = new SinkBuilder(context);
        Checks.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        if (sinkBuilder.chain == null) {
            sinkBuilder.chain = new TaggedCache(new Item[0]);
        }
        final ResolvedOptions options = sinkBuilder.options;
        final ContextSettings previous = sinkBuilder.settings;
        // With no resolved options yet, default settings and defaults are filled in and options
        // are resolved from them; otherwise settings and defaults must both still be unset.
        if (options == null) {
            if (previous == null) {
                sinkBuilder.settings = new ContextSettings(context, 13);
            }
            if (sinkBuilder.defaults == null) {
                sinkBuilder.defaults = Defaults.standard;
            }
            final OptionsBuilder optionsBuilder = new OptionsBuilder(context);
            Fallback fallback;
            // The sink builder's fallback is used only when context is null, and reaches the
            // options builder only when that builder's context is null too.
            if (context != null) {
                fallback = null;
            } else {
                fallback = sinkBuilder.fallback;
            }
            final Context builderContext = (Context) optionsBuilder.context;
            if (builderContext == null) {
                optionsBuilder.fallback = fallback;
            }
            final ContextSettings settings = (ContextSettings) (optionsBuilder.settings = sinkBuilder.settings);
            optionsBuilder.defaults = sinkBuilder.defaults;
            if (settings == null) {
                optionsBuilder.settings = new ContextSettings(builderContext, 13);
            }
            sinkBuilder.options = new ResolvedOptions(optionsBuilder);
        } else {
            Checks.checkState(previous == null);
            if (sinkBuilder.defaults != null) {
                b2 = false;
            }
            Checks.checkState(b2);
        }
        final BuiltSink sink = new BuiltSink(sinkBuilder);
        final Context rendererContext = (Context) this.primary;
        list.add(new CodecRenderer(rendererContext, factory, handler, codecListener, sink));
        final Looper looper = handler.getLooper();
        list.add(new LooperRenderer(looperListener, looper));
        final Looper outputLooper = handler.getLooper();
        list.add(new OutputRenderer(outputListener, outputLooper));
        list.add(new OutputRenderer(outputListener, outputLooper));
        list.add(new PassiveRenderer());
        list.add(new WrappedRenderer(new ContextComponent(context, 0)));
        return list.toArray(new Renderer[0]);
    }

    /**
     * Role 11: returns the cached instance for cls, else builds one with the factory and stores it
     * with putIfAbsent. Two threads missing together may both run the factory, but the first
     * stored value wins and both get it. A null cls throws NullPointerException, and so does a
     * null from the factory, since ConcurrentHashMap refuses null values.
     */
    public Object getOrCreate(Class cls) {
        cls.getClass();
        Object newInstance = ((ConcurrentHashMap) secondary).get(cls);
        if (newInstance == null) {
            newInstance = ((Function1) primary).invoke(cls);
            Object putIfAbsent = ((ConcurrentHashMap) secondary).putIfAbsent(cls, newInstance);
            if (putIfAbsent == null) {
                return newInstance;
            }
            return putIfAbsent;
        }
        return newInstance;
    }

    /**
     * Returns a copy of the secondary map taken under this object's lock, with each Map value also
     * copied one level deep; deeper maps and other values stay shared. Replacing values of
     * existing keys during the loop is not a structural change, so the iteration stays valid.
     */
    public LinkedHashMap copyMap() {
        synchronized (this) {
            final LinkedHashMap linkedHashMap = (LinkedHashMap) secondary;
            final LinkedHashMap linkedHashMap2 = new LinkedHashMap(linkedHashMap);

            for (final Map.Entry entry : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                final String key = (String) entry.getKey();
                final Object value = entry.getValue();
                if (value instanceof Map) {
                    final Map map = (Map) value;
                    linkedHashMap2.put(key, new LinkedHashMap(map));
                }
            }
            return linkedHashMap2;
        }
    }

    /**
     * The first call checks the permission, stores the Boolean in secondary and reuses it
     * afterwards; 0 is the granted result, and context is read only on that first call.
     */
    public boolean hasNetworkPermission(Context context) {
        if ((Boolean) secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        }

        if (!(Boolean) secondary) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return (Boolean) secondary;
    }

    /**
     * Same caching as hasNetworkPermission but kept in primary, so one instance can hold both
     * answers.
     */
    public boolean hasWakeLockPermission(Context context) {
        Boolean valueOf = (Boolean) primary;
        if (valueOf == null) {
            valueOf = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
            primary = valueOf;
        }

        if (!valueOf) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return (Boolean) primary;
    }

    /**
     * Pulls each dependency from the component and checks it is provided before building the
     * factory, then asks a provider over the owner's store and default extras for the view model
     * under a key made from the fixed prefix and the class's qualified name. A class with no
     * qualified name goes to Failures.fail, and null follows if that returns.
     */
    public ViewModelHolder createViewModel() {
        final IncitementFragmentModule module = (IncitementFragmentModule) this.secondary;
        final ComponentHolder component = (ComponentHolder) this.primary;
        final IncitementConfiguration configuration = component.incitementConfiguration();
        ComponentChecks.checkProvided(configuration);
        final IncitementUserSource userSource = (IncitementUserSource) component.userSourceProvider.get();
        ComponentChecks.checkProvided(userSource);
        final IncitementEventSource eventSource = (IncitementEventSource) component.eventSourceProvider.get();
        ComponentChecks.checkProvided(eventSource);
        final IncitementContentSource contentSource = (IncitementContentSource) component.contentSourceProvider.get();
        ComponentChecks.checkProvided(contentSource);
        final AnalyticsTracker analytics = component.analytics();
        ComponentChecks.checkProvided(analytics);
        final PreferencesService preferences = component.preferences();
        ComponentChecks.checkProvided(preferences);
        final AppVisibilityHelper appVisibilityHelper = component.appVisibilityHelper();
        ComponentChecks.checkProvided(appVisibilityHelper);
        final StoreOwner owner = module.owner;
        final ViewModelDependencies viewModelDependencies = new ViewModelDependencies(module, configuration, userSource, eventSource, contentSource, analytics, preferences, appVisibilityHelper);
        final ViewModelFactory viewModelFactory = new ViewModelFactory(13, viewModelDependencies);
        final StoreHolder viewModelStore = owner.getViewModelStore();
        final ExtrasHolder defaultViewModelCreationExtras = ViewModelExtras.defaultExtras(owner);
        viewModelStore.getClass();
        defaultViewModelCreationExtras.getClass();
        final ViewModelProviderHolder provider = new ViewModelProviderHolder(viewModelStore, viewModelFactory, defaultViewModelCreationExtras);
        final TypeClassifier classifier = ReflectionHolder.factory.classOf(ViewModelHolder.class);
        final String qualifiedName = classifier.qualifiedName();
        if (qualifiedName != null) {
            return (ViewModelHolder) provider.get(classifier, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        Failures.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Role 25: empties the primary array; secondary is left as is.
     */
    public void clearCache() {
        ((SparseIntArray) primary).clear();
    }

    /**
     * Role 22: the map is copied before iterating. Each entry must have a null key, and its list
     * names the keys whose values must match between the stored and new snapshot, else
     * NullPointerException is thrown. A non-null key logs a failure and returns without storing.
     * Only when every entry passes, or the map is empty, is the new snapshot stored. For stored
     * {a:1, b:2} and new {a:1, b:3}, list [a] passes and list [b] throws.
     */
    public void updateConfig(ConfigSnapshot snapshot) {
        for (Iterator iterator = new HashMap((HashMap) primary).entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                final List value = (List) entry.getValue();
                if (!retainKeys(snapshot, value).equals(retainKeys((ConfigSnapshot) this.secondary, value))) {
                    throw null;
                }
                continue;
            }
            ErrorLogger.fail();
            return;
        }

        this.secondary = snapshot;
    }

    /**
     * secondary is cleared, and the session set is copied and emptied before any session is
     * notified, so callbacks can change the set without disturbing the loop. Each session receives
     * ex with 1 when b is true and 3 otherwise.
     */
    public void notifyError(Exception ex, boolean b) {
        secondary = null;
        final HashSet sessions = (HashSet) primary;
        final ImmutableList copyOf = ImmutableList.copyOf(sessions);
        sessions.clear();
        final UnmodifiableListIterator iterator = copyOf.listIterator(0);
        while (iterator.hasNext()) {
            final com.google.android.exoplayer2.drm.a session = (com.google.android.exoplayer2.drm.a) iterator.next();
            final int n = b ? 1 : 3;
            session.j(n, ex);
        }
    }

    /**
     * Only a codec that was in the tracked set is removed from the controller, and only if a
     * controller exists.
     */
    public void removeCodec(MediaCodec codec) {
        if (((HashSet) primary).remove(codec)) {
            final LoudnessCodecController loudnessCodecController = (LoudnessCodecController) this.secondary;
            if (loudnessCodecController != null) {
                loudnessCodecController.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Closes and drops any current controller, then creates one for sessionId with
     * DirectExecutor.INSTANCE as executor and adds every tracked codec; a codec the new controller
     * refuses is removed from the set, so the set keeps only accepted codecs.
     */
    public void setLoudnessTarget(int sessionId) {
        final LoudnessCodecController loudnessCodecController = (LoudnessCodecController) this.secondary;
        if (loudnessCodecController != null) {
            loudnessCodecController.close();
            this.secondary = null;
        }

        final LoudnessCodecController create = LoudnessCodecController.create(sessionId, DirectExecutor.INSTANCE, new LoudnessListener());
        this.secondary = create;
        final Iterator iterator = ((HashSet) primary).iterator();
        while (iterator.hasNext()) {
            final MediaCodec mediaCodec = (MediaCodec) iterator.next();
            if (!create.addMediaCodec(mediaCodec)) {
                iterator.remove();
            }
        }
    }

    /**
     * Only 16 and 32 are accepted and stored in primary for buildKey; 24, for example, throws
     * InvalidAlgorithmParameterException with the size in the message.
     */
    public void setKeySize(int n) throws InvalidAlgorithmParameterException {
        if (n == 16 || n == 32) {
            this.primary = n;
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", n));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged;
        // callers write throw sneakyThrow(...) so the compiler sees that branch end.
        throw (T) thrown;
    }
}
