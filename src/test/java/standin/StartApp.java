package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/**
 * The README's start command: runs the app under Robolectric as a user would, and writes what the screen shows after
 * each step. Skipped unless one of the start.* properties is given.
 *
 * <pre>
 * mvn -B -o test -Dtest=StartApp -Dstart.steps="tap:Retry;wait:500" -Dstart.out=target/screens
 * </pre>
 *
 * Properties: start.server (content folder: starts the stand-in server on a free port and sets
 * morning.configuration.url to its configuration.json, morning.classic.configuration.url to ws/1/app/android/editions.json),
 * start.activity (an activity class instead of the launcher),
 * start.uri (a deep link: ACTION_VIEW with this data), start.extras ("name=value;name:int=1;name:bool=true";
 * a Parcelable as "name:CLASS=a,b" built by its String constructor),
 * start.steps (steps separated by ';'), start.out (output folder, default target/screens),
 * start.qualifiers (device, default w360dp-h640dp).
 *
 * Steps: tap:TEXT (a view showing TEXT or with that content description), tap:#ID (by id name), type:TEXT (into
 * the focused field), type:#ID=TEXT, back, wait:MS, js:NAME.method(ARGS) (calls the JavaScript interface NAME of the
 * web view on screen as its page's script would), background:MS (the app leaves the screen for MS ms and comes
 * back), restart (a new start of the start screen: the launcher, or start.activity with its extras, with the same app
 * data), link:URL (a tap on a link, absolute or
 * relative, of the page in the top web view showing a page), swipe:left|right (a finger drags across the top
 * window, e.g. to the next page). After launch and after each step the runner writes
 * NN-step.txt (view tree of every window) and NN-step.png. A web view's line shows the url it was given, or for a
 * page given as html its base (page=), its text (page-text=) and the text zoom (text-zoom=). While it runs the app,
 * it acts as the host's download service ({@link HostDownloads}) and sync manager ({@link HostSyncs}).
 *
 * Step push:KEY=VAL,...: a push given to the Batch stand-in (payload keys as Batch's: deeplink, title, msg, ...), its
 * notification tapped. Step fcm:KEY=VAL,...: an FCM data message given to the app's messaging service, its notification tapped. Step pull (or pull:#ID): the finger drags down the top window's first SwipeRefreshLayout (or
 * that view) to refresh it. Step publish: the editors publish on the stand-in server what they prepared
 * (POST /_standin/publish: its _standin/publish/ files, e.g. a feed with a new edition, are served from then on). {{base}} in start.uri, in push values and in js: arguments is the stand-in server's base URL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {FileImageDecoderShadow.class, RealTimeAudioTrack.class, HostRecreatedActivity.class})
public class StartApp {
    private static StandInServer server;

    /** The activities as the host would keep them: the top one is on screen. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File out;
    private int shot;
    private HostDownloads downloads;
    private HostSyncs syncs;

    private static String property(String name) {
        String value = System.getProperty(name);
        // An unset property that a pom line passes on arrives as its own expression
        return value == null || value.isEmpty() || value.startsWith("${") ? null : value;
    }

    private static boolean requested() {
        for (String name : new String[] {"start", "start.server", "start.activity", "start.uri", "start.extras",
                "start.steps", "start.out"}) {
            if (property(name) != null) {
                return true;
            }
        }
        return false;
    }

    @BeforeClass
    public static void startServer() throws IOException {
        String content = property("start.server");
        if (content != null) {
            server = new StandInServer(new File(content), 0).start();
            if (property("morning.configuration.url") == null) {
                System.setProperty("morning.configuration.url", server.baseUrl() + "/configuration.json");
            }
            if (property("morning.classic.configuration.url") == null) {
                System.setProperty("morning.classic.configuration.url", server.baseUrl() + "/ws/1/app/android/editions.json");
            }
            System.out.println("[start] stand-in server " + server.baseUrl() + " serving " + content);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("no start.* property given", requested());
        String qualifiers = property("start.qualifiers");
        RuntimeEnvironment.setQualifiers(qualifiers != null ? qualifiers : "w360dp-h640dp");
        out = new File(property("start.out") != null ? property("start.out") : "target/screens");
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        hostComponents(app);
        downloads = new HostDownloads(app);
        syncs = new HostSyncs(app);
        // Frames come as the clock moves, as on a device: unpaused, each frame the app asks for moves Robolectric's
        // clock on by one, and a player's redraws ran the app's time (and its audio) several times faster than a wait
        ShadowChoreographer.setPaused(true);

        launch(startIntent(app));
        settle(200);
        capture("launch");

        String steps = property("start.steps");
        if (steps != null) {
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("[start] step " + step);
                try {
                    perform(step);
                } catch (Exception | AssertionError e) {
                    capture(step + " failed");
                    throw e;
                }
                settle(200);
                capture(step);
            }
        }
        System.out.println("[start] screens in " + out.getAbsolutePath());
    }

    // Start

    private Intent startIntent(Application app) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String uri = withBase(property("start.uri"));
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        String activity = property("start.activity");
        ComponentName component;
        if (activity != null) {
            component = new ComponentName(app.getPackageName(), activity);
        } else {
            ResolveInfo target = null;
            if (uri != null) {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                view.addCategory(Intent.CATEGORY_BROWSABLE);
                view.setPackage(app.getPackageName());
                target = app.getPackageManager().resolveActivity(view, 0);
            }
            if (target == null) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
                if (launchers.isEmpty()) {
                    throw new IllegalStateException("the manifest names no launcher activity (MAIN/LAUNCHER); give -Dstart.activity=CLASS");
                }
                target = launchers.get(0);
            }
            component = new ComponentName(target.activityInfo.packageName, target.activityInfo.name);
        }
        intent.setComponent(component);
        if (uri == null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        String extras = property("start.extras");
        if (extras != null) {
            for (String pair : extras.split(";")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String name = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1);
                int colon = name.lastIndexOf(':');
                String type = colon < 0 ? "string" : name.substring(colon + 1);
                name = colon < 0 ? name : name.substring(0, colon);
                switch (type) {
                    case "int": intent.putExtra(name, Integer.parseInt(value)); break;
                    case "long": intent.putExtra(name, Long.parseLong(value)); break;
                    case "bool": intent.putExtra(name, Boolean.parseBoolean(value)); break;
                    case "string": intent.putExtra(name, value); break;
                    default:
                        if (value.startsWith("@")) {
                            fromJson(intent, name, type, withBase(value.substring(1)));
                        } else if (Class.forName(type).isEnum()) {
                            intent.putExtra(name, (java.io.Serializable) Enum.valueOf(Class.forName(type).asSubclass(Enum.class), value));
                        } else {
                            intent.putExtra(name, parcelable(type, withBase(value)));
                        }
                }
            }
        }
        return intent;
    }

    /**
     * An extra given as CLASS=@SOURCE[#FIELD]: the JSON of SOURCE (a URL, e.g. {{base}}/..., or a file), or its member FIELD,
     * read by the classic app's mapper into CLASS; a JSON array gives a list of them (a Parcelable array list).
     */
    private static void fromJson(Intent intent, String name, String type, String source) throws Exception {
        int hash = source.indexOf('#');
        String field = hash < 0 ? null : source.substring(hash + 1);
        source = hash < 0 ? source : source.substring(0, hash);
        com.fasterxml.jackson.databind.ObjectMapper mapper = com.torralio.morning.transversal.tools.network.LmmMapper.getInstance();
        String json;
        if (source.startsWith("http")) {
            try (java.io.InputStream in = new java.net.URL(source).openStream()) {
                json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } else {
            json = new String(java.nio.file.Files.readAllBytes(new File(source).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        }
        com.fasterxml.jackson.databind.JsonNode node = mapper.readTree(withBase(json));
        node = field == null ? node : node.get(field);
        Class<?> cls = Class.forName(type);
        if (node.isArray()) {
            java.util.ArrayList<android.os.Parcelable> list = new java.util.ArrayList<>();
            for (com.fasterxml.jackson.databind.JsonNode item : node) {
                list.add((android.os.Parcelable) mapper.treeToValue(item, cls));
            }
            intent.putParcelableArrayListExtra(name, list);
        } else {
            intent.putExtra(name, (android.os.Parcelable) mapper.treeToValue(node, cls));
        }
    }

    /** A Parcelable extra given as CLASS=a,b,...: built by the class's constructor of that many Strings (an empty one is null). */
    private static android.os.Parcelable parcelable(String type, String value) {
        String[] args = value.split(",", -1);
        for (int i = 0; i < args.length; i++) {
            args[i] = args[i].isEmpty() ? null : args[i];
        }
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return (android.os.Parcelable) Class.forName(type).getConstructor(types).newInstance((Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("start.extras: no constructor " + type + "(" + args.length + " String)", e);
        }
    }

    /** As the host does: the providers the manifest declares are created, the app's own services bound for real. */
    @SuppressWarnings("unchecked")
    private static void hostComponents(Application app) throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        }
    }

    /** {{base}} in a link given to the run stands for the stand-in server's base URL (its port is free-chosen). */
    private static String withBase(String value) {
        return value == null || server == null ? value : value.replace("{{base}}", server.baseUrl());
    }

    /** An intent as printed: its extras too (a mail's address, a chooser's target). */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        if (intent.getData() != null) {
            text.append(" data=").append(intent.getDataString());
        }
        if (intent.getExtras() != null) {
            for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) {
                Object value = intent.getExtras().get(key);
                text.append(" ").append(key).append("=")
                        .append(value instanceof Object[] ? java.util.Arrays.toString((Object[]) value)
                                : value instanceof Intent ? "[" + describe((Intent) value) + "]" : String.valueOf(value));
            }
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[start] activity " + type.getName() + " " + intent);
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null) {
            top.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
    }

    /** Runs the main looper for ms (real time too, for the background threads and the server), following the activities. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            finishPageLoads();
            downloads.run();
            syncs.run();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** The web views' loads on screen end as a device's would (Robolectric's web view never finishes a load itself). */
    private final Map<android.webkit.WebView, Object> loaded = new java.util.WeakHashMap<>();

    private void finishPageLoads() {
        for (View root : roots()) {
            for (android.webkit.WebView web : webViews(root, new ArrayList<>())) {
                org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
                List<Object> load = java.util.Arrays.asList(shadow.getLastLoadDataWithBaseURL(), shadow.getLastLoadData(), shadow.getLastLoadedUrl());
                if (!load.equals(java.util.Arrays.asList(null, null, null)) && !load.equals(loaded.get(web))
                        && shadow.getWebViewClient() != null) {
                    loaded.put(web, load);
                    shadow.getWebViewClient().onPageFinished(web, web.getUrl());
                }
            }
        }
    }

    /** Starts the activities the app started, and drops the finished ones as the host would. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = nextStarted(app)) != null) {
            if (next.getComponent() == null) {
                // A web link not addressed to the app opens in the browser (links of unverified hosts do, Android 12+)
                boolean web = next.getData() != null && next.getPackage() == null
                        && ("http".equalsIgnoreCase(next.getScheme()) || "https".equalsIgnoreCase(next.getScheme()));
                ResolveInfo info = web ? null : app.getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    System.out.println("[start] started outside the app: " + describe(next));
                    continue;
                }
                next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            if (!next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[start] started outside the app: " + describe(next));
                continue;
            }
            if (!toRunning(next)) {
                launch(next);
            }
        }
        boolean dropped = false;
        while (!stack.isEmpty() && (stack.peek().get().isFinishing() || stack.peek().get().isDestroyed())) {
            ActivityController<? extends Activity> finished = stack.pop();
            System.out.println("[start] finished " + finished.get().getClass().getName());
            if (!finished.get().isDestroyed()) {
                finished.pause().stop().destroy();
            }
            dropped = true;
        }
        if (dropped && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
    }

    /**
     * An intent for a singleTask activity that runs (or a singleTop one on top) goes to it (onNewIntent), the
     * activities above it finish, as the host does. False when a new activity is to be made.
     */
    private boolean toRunning(Intent intent) throws Exception {
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0);
        boolean singleTask = info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        ActivityController<? extends Activity> running = null;
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && (singleTask || controller == stack.peek())) {
                running = controller;
                break;
            }
        }
        if (running == null || !singleTop) {
            return false;
        }
        while (stack.peek() != running) {
            ActivityController<? extends Activity> above = stack.pop();
            above.get().finish();
            above.pause().stop().destroy();
        }
        System.out.println("[start] new intent to " + intent.getComponent().getClassName() + " " + describe(intent));
        running.pause().newIntent(intent).resume();
        return true;
    }

    private Intent nextStarted(Application app) {
        for (ActivityController<? extends Activity> controller : stack) {
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return shadowOf(app).getNextStartedActivity();
    }

    // Steps

    private void perform(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = (colon < 0 ? step : step.substring(0, colon)).trim().toLowerCase(Locale.ROOT);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "push":
                push(arg);
                break;
            case "fcm":
                fcm(arg);
                break;
            case "tap":
                tap(find(arg));
                break;
            case "type": {
                Target target;
                String text;
                if (arg.startsWith("#") && arg.contains("=")) {
                    target = find(arg.substring(0, arg.indexOf('=')));
                    text = arg.substring(arg.indexOf('=') + 1);
                } else {
                    target = focusedField();
                    text = arg;
                }
                if (target.view instanceof EditText) {
                    EditText field = (EditText) target.view;
                    field.requestFocus();
                    field.setText(text);
                    field.setSelection(field.length());
                } else if (target.node != null && target.node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                    target.node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                            .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
                } else {
                    throw new IllegalStateException(arg + " is not a text field");
                }
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                settle(Long.parseLong(arg.trim()));
                break;
            case "js":
                js(withBase(arg.trim()));
                break;
            case "background": {
                // The top activity leaves the screen for MS ms (over 700 the process counts as in the background)
                ActivityController<? extends Activity> top = stack.peek();
                top.pause().stop();
                settle(arg.trim().isEmpty() ? 1000 : Long.parseLong(arg.trim()));
                top.restart().resume();
                break;
            }
            case "restart": {
                // A new start of the start screen (the launcher, or start.activity with start.uri and start.extras, as a
                // user reopens that screen) with the same app data (the process and its memory stay)
                boolean onTop = true;
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> controller = stack.pop();
                    if (!controller.get().isDestroyed()) {
                        // The activities below the top were paused when the one above them started
                        if (onTop) {
                            controller.pause();
                        }
                        controller.stop().destroy();
                    }
                    onTop = false;
                }
                settle(1000);
                launch(startIntent(RuntimeEnvironment.getApplication()));
                break;
            }
            case "swipe":
                swipe(arg.trim());
                break;
            case "pull": {
                // A finger drags down from the top of the refreshable view, far past the spinner's trigger distance
                View view = arg.trim().isEmpty() ? refreshable(roots().get(roots().size() - 1)) : find(arg.trim()).view;
                if (view == null) {
                    throw new IllegalStateException("no SwipeRefreshLayout on screen (see the last .txt)");
                }
                // The spinner's animations run on frames asked for, as before the frame clock was paused
                ShadowChoreographer.setPaused(false);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getWidth() / 2f;
                drag(view.getRootView(), x, at[1] + view.getHeight() * 0.1f, x, at[1] + view.getHeight() * 0.8f);
                // The spinner moves by view animations: Robolectric runs them, but doesn't tell the view of their end as
                // a device's drawing does (View.onAnimationEnd), whose listener starts the refresh (then hides the
                // spinner when the app ends the refresh at once): told here for each animation that ran
                View spinner = null;
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (((ViewGroup) view).getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                        spinner = ((ViewGroup) view).getChildAt(i);
                    }
                }
                for (int i = 0; i < 3 && spinner != null && spinner.getAnimation() != null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    if (spinner.getAnimation() == null) {
                        org.robolectric.util.ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
                    }
                }
                ShadowChoreographer.setPaused(true);
                break;
            }
            case "publish": {
                String base = server != null ? server.baseUrl()
                        : URI.create(property("morning.configuration.url")).resolve("/").toString().replaceAll("/$", "");
                java.net.HttpURLConnection publish = (java.net.HttpURLConnection) new java.net.URL(base + "/_standin/publish").openConnection();
                publish.setRequestMethod("POST");
                System.out.println("[start] published: " + publish.getResponseCode());
                publish.disconnect();
                break;
            }
            case "link":
                link(arg.trim());
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step + " (tap:, type:, back, wait:, js:, background:, restart, link:, swipe:, push:, fcm:, pull, publish)");
        }
    }

    /** What a step acts on: a view, or a node of a Compose view; its root view and its centre in the window. */
    private static final class Target {
        final View root;
        final View view;
        final SemanticsNode node;
        final float x;
        final float y;

        Target(View view) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            this.root = view.getRootView();
            this.view = view;
            this.node = null;
            this.x = at[0] + view.getWidth() / 2f;
            this.y = at[1] + view.getHeight() / 2f;
        }

        Target(View composeView, SemanticsNode node) {
            androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
            this.root = composeView.getRootView();
            this.view = null;
            this.node = node;
            this.x = (bounds.getLeft() + bounds.getRight()) / 2f;
            this.y = (bounds.getTop() + bounds.getBottom()) / 2f;
        }
    }

    private Target find(String what) {
        List<View> roots = roots();
        // The top window first (a dialog over the activity); exact text before a part of it; a view on screen
        // before one laid out off it (a pager's next page shows the same bottom bar)
        for (boolean onScreen : new boolean[] {true, false}) {
            onScreenOnly = onScreen;
            for (boolean exact : new boolean[] {true, false}) {
                for (int i = roots.size() - 1; i >= 0; i--) {
                    Target found = find(roots.get(i), what, exact);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        throw new IllegalStateException("no view " + what + " on screen (see the last .txt)");
    }

    private static boolean onScreenOnly;

    private static Target find(View view, String what, boolean exact) {
        if (!view.isShown() || (onScreenOnly && !view.getGlobalVisibleRect(new Rect()))) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Target found = find(group.getChildAt(i), what, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = findNode(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), what, exact);
            if (node != null) {
                return new Target(view, node);
            }
        }
        List<CharSequence> labels = new ArrayList<>();
        if (what.startsWith("#")) {
            String id = idName(view);
            labels.add(id == null ? null : "#" + id);
        } else {
            if (view instanceof TextView) {
                labels.add(((TextView) view).getText());
            }
            labels.add(view.getContentDescription());
        }
        return matches(labels, what, exact || what.startsWith("#")) ? new Target(view) : null;
    }

    private static SemanticsNode findNode(SemanticsNode node, String what, boolean exact) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, what, exact);
            if (found != null) {
                return found;
            }
        }
        List<CharSequence> labels = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        if (what.startsWith("#")) {
            if (config.contains(SemanticsProperties.INSTANCE.getTestTag())) {
                labels.add("#" + config.get(SemanticsProperties.INSTANCE.getTestTag()));
            }
        } else {
            if (config.contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                    labels.add(text.getText());
                }
            }
            if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
                labels.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
            }
            if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
                labels.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
            }
        }
        return matches(labels, what, exact || what.startsWith("#")) ? node : null;
    }

    private static boolean matches(List<CharSequence> labels, String what, boolean exact) {
        for (CharSequence label : labels) {
            if (label == null) {
                continue;
            }
            String s = label.toString().trim();
            if (exact ? s.equals(what) : s.toLowerCase(Locale.ROOT).contains(what.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** The focused text field of the top window, else its first one (a view or a Compose field). */
    private Target focusedField() {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View focused = roots.get(i).findFocus();
            if (focused instanceof EditText) {
                return new Target(focused);
            }
            Target first = firstField(roots.get(i), true);
            if (first == null) {
                first = firstField(roots.get(i), false);
            }
            if (first != null) {
                return first;
            }
        }
        throw new IllegalStateException("no text field on screen");
    }

    private static Target firstField(View view, boolean focusedOnly) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText && !focusedOnly) {
            return new Target(view);
        }
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = firstNodeField(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), focusedOnly);
            if (node != null) {
                return new Target(view, node);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Target found = firstField(group.getChildAt(i), focusedOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode firstNodeField(SemanticsNode node, boolean focusedOnly) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getSetText()) && (!focusedOnly
                || config.contains(SemanticsProperties.INSTANCE.getFocused()) && config.get(SemanticsProperties.INSTANCE.getFocused()))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstNodeField(child, focusedOnly);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch at the view's centre, through its window as a finger would; a click if no view took the touch. */
    private void tap(Target target) {
        View root = target.root;
        float x = target.x;
        float y = target.y;
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = root.dispatchTouchEvent(press);
        press.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MotionEvent release = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        taken |= root.dispatchTouchEvent(release);
        release.recycle();
        if (!taken && target.view != null) {
            View clickable = target.view;
            while (clickable != null && !clickable.isClickable()) {
                clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
            }
            (clickable != null ? clickable : target.view).performClick();
        }
    }

    /**
     * swipe:left (or right): a finger drags across the middle of the top window, from right to left (to see what
     * is on the right, e.g. the next page) or the other way.
     */
    private void swipe(String direction) {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        float y = root.getHeight() / 2f;
        float from = root.getWidth() * (direction.equals("right") ? 0.1f : 0.9f);
        float to = root.getWidth() * (direction.equals("right") ? 0.9f : 0.1f);
        drag(root, from, y, to, y);
    }

    /** A finger's drag across the window of root, from (fromX, fromY) to (toX, toY) in 110 ms. */
    private static void drag(View root, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0);
        root.dispatchTouchEvent(press);
        press.recycle();
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            MotionEvent move = MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0);
            root.dispatchTouchEvent(move);
            move.recycle();
        }
        MotionEvent release = MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, toY, 0);
        root.dispatchTouchEvent(release);
        release.recycle();
    }

    /** The first SwipeRefreshLayout shown under view. */
    private static View refreshable(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = refreshable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * push:KEY=VAL,...: the payload reaches the Batch stand-in (as a message from the push service), which posts
     * its notification; the user taps it (its content intent is sent).
     */
    private void push(String arg) throws Exception {
        android.os.Bundle payload = new android.os.Bundle();
        for (String pair : arg.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                payload.putString(pair.substring(0, eq).trim(), withBase(pair.substring(eq + 1).trim()));
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        int id = com.batch.android.Batch.Push.deliver(app, payload);
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(manager).getNotification(id);
        System.out.println("[start] notification " + id + " on " + notification.getChannelId() + ": "
                + notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE));
        notification.contentIntent.send();
        manager.cancel(id);
    }

    /**
     * fcm:KEY=VAL,...: an FCM data message reaches the manifest's MESSAGING_EVENT service (created as the host creates it);
     * the run goes on (downloads included) until the app posts a notification, at most 20 s; the user taps it.
     */
    private void fcm(String arg) throws Exception {
        RemoteMessage.Builder message = new RemoteMessage.Builder("morning@fcm.example");
        for (String pair : arg.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                message.addData(pair.substring(0, eq).trim(), withBase(pair.substring(eq + 1).trim()));
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (services.isEmpty()) {
            throw new IllegalStateException("no MESSAGING_EVENT service in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends com.google.firebase.messaging.FirebaseMessagingService> type =
                (Class<? extends com.google.firebase.messaging.FirebaseMessagingService>) Class.forName(services.get(0).serviceInfo.name);
        Robolectric.buildService(type).create().get().onMessageReceived(message.build());
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 20_000;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            settle(200);
        }
        if (shadowOf(manager).getAllNotifications().isEmpty()) {
            throw new IllegalStateException("no notification after the FCM message");
        }
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        System.out.println("[start] notification on " + notification.getChannelId() + ": "
                + notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / "
                + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        manager.cancelAll();
    }

    /**
     * js:NAME.method(ARGS): what a page's script does with window.NAME.method(ARGS): calls that method of the
     * JavaScript interface NAME of the top web view that has one. ARGS are JavaScript literals (strings in ' or ").
     */
    private void js(String call) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        if (dot < 0 || open < dot || !call.endsWith(")")) {
            throw new IllegalArgumentException("js:NAME.method(ARGS) expected, not " + call);
        }
        String name = call.substring(0, dot).trim();
        String method = call.substring(dot + 1, open).trim();
        org.json.JSONArray args = new org.json.JSONArray("[" + call.substring(open + 1, call.length() - 1) + "]");
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (android.webkit.WebView web : webViews(roots.get(i), new ArrayList<>())) {
                Object bridge = shadowOf(web).getJavascriptInterface(name);
                if (bridge == null) {
                    continue;
                }
                for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)
                            && m.getParameterCount() == args.length()) {
                        Object[] values = new Object[args.length()];
                        for (int a = 0; a < values.length; a++) {
                            Class<?> type = m.getParameterTypes()[a];
                            values[a] = type == String.class ? args.getString(a)
                                    : type == int.class ? (Object) args.getInt(a)
                                    : type == long.class ? (Object) args.getLong(a)
                                    : type == double.class ? (Object) args.getDouble(a)
                                    : type == boolean.class ? (Object) args.getBoolean(a) : args.get(a);
                        }
                        m.invoke(bridge, values);
                        return;
                    }
                }
                throw new IllegalStateException(name + " has no @JavascriptInterface " + method + " with " + args.length() + " arguments");
            }
        }
        throw new IllegalStateException("no web view on screen has the JavaScript interface " + name);
    }

    private static List<android.webkit.WebView> webViews(View view, List<android.webkit.WebView> found) {
        if (view instanceof android.webkit.WebView) {
            found.add((android.webkit.WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private void back() {
        List<View> roots = roots();
        Activity activity = stack.isEmpty() ? null : stack.peek().get();
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (activity != null && (top == null || top == activity.getWindow().getDecorView())) {
            // as the host's back key: the activity's own onBackPressed (its override, then the dispatcher's callbacks)
            activity.onBackPressed();
        } else if (top != null) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * link:URL: a tap on a link to URL (absolute, or relative to the page) in the page of the top web view that
     * was given a page by URL (loadUrl).
     * Robolectric's web view loads no page, so the page is first reported loaded to the web view's client
     * (onPageFinished); then the client is asked to take the link (shouldOverrideUrlLoading), else the web view
     * loads it.
     */
    private void link(String url) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<android.webkit.WebView> found = webViews(roots.get(i), new ArrayList<>());
            for (int w = found.size() - 1; w >= 0; w--) {
                android.webkit.WebView web = found.get(w);
                String page = shadowOf(web).getLastLoadedUrl();
                if (page == null && shadowOf(web).getLastLoadDataWithBaseURL() != null) {
                    page = shadowOf(web).getLastLoadDataWithBaseURL().baseUrl;
                }
                int[] at = new int[2];
                web.getLocationOnScreen(at);
                if (page == null || at[0] < 0 || at[0] >= roots.get(i).getWidth()) {
                    continue;
                }
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) {
                    client.onPageFinished(web, page);
                }
                Uri uri = Uri.parse(java.net.URI.create(page).resolve(url).toString());
                android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
                    @Override public Uri getUrl() { return uri; }
                    @Override public boolean isForMainFrame() { return true; }
                    @Override public boolean isRedirect() { return false; }
                    @Override public boolean hasGesture() { return true; }
                    @Override public String getMethod() { return "GET"; }
                    @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
                };
                if (client == null || !client.shouldOverrideUrlLoading(web, request)) {
                    web.loadUrl(uri.toString());
                }
                return;
            }
        }
        throw new IllegalStateException("no web view with a page on screen for link:" + url);
    }

    // Screens

    /** The root views of the windows on screen, bottom to top (activity, dialogs, popups). */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View view : (List<View>) views.get(instance)) {
                if (view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) {
                    roots.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Below: the activity's window alone
        }
        Activity activity = stack.isEmpty() ? null : stack.peek().get();
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            // Windows of activities below the top one are not on screen
            for (ActivityController<? extends Activity> other : stack) {
                if (other.get() != activity) {
                    roots.remove(other.get().getWindow().getDecorView());
                }
            }
            if (!roots.contains(decor)) {
                roots.add(0, decor);
            }
        }
        return roots;
    }

    private void capture(String step) throws IOException {
        shot++;
        String name = String.format(Locale.ROOT, "%02d-%s", shot, step.replaceAll("[^A-Za-z0-9_.@-]+", "_"));
        if (name.length() > 60) {
            name = name.substring(0, 60);
        }
        List<View> roots = roots();
        try (PrintWriter text = new PrintWriter(new File(out, name + ".txt"), StandardCharsets.UTF_8)) {
            Activity activity = stack.isEmpty() ? null : stack.peek().get();
            text.println("step: " + step);
            text.println("activity: " + (activity == null ? "none" : activity.getClass().getName()));
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                text.println("last toast: " + oneLine(toast));
            }
            for (View root : roots) {
                int[] at = position(root, roots.get(0));
                text.println("window " + root.getClass().getSimpleName() + " at " + at[0] + "," + at[1]);
                tree(text, root, 1, at);
            }
        }
        if (roots.isEmpty()) {
            return;
        }
        View base = roots.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = position(root, base);
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(255 * params.dimAmount), 0, 0, 0));
                }
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ImageIO.write(image, "png", new File(out, name + ".png"));
    }

    /** Where a window sits on the screen: by its gravity and offsets when smaller than the screen (a dialog). */
    private static int[] position(View root, View base) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams
                && (root.getWidth() < base.getWidth() || root.getHeight() < base.getHeight())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, base.getWidth(), base.getHeight()), params.x, params.y, frame);
            at[0] = frame.left;
            at[1] = frame.top;
        }
        return at;
    }

    private static void tree(PrintWriter text, View view, int depth, int[] window) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName().isEmpty() ? view.getClass().getName() : view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        line.append(" [").append(window[0] + at[0]).append(',').append(window[1] + at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" invisible");
        }
        if (!view.isEnabled()) {
            line.append(" disabled");
        }
        if (view.isClickable()) {
            line.append(" clickable");
        }
        if (view.isFocused()) {
            line.append(" focused");
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            line.append(" checked");
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText() != null && tv.getText().length() > 0) {
                line.append(" text=\"").append(oneLine(tv.getText())).append('"');
            }
            if (tv.getHint() != null && tv.getHint().length() > 0) {
                line.append(" hint=\"").append(oneLine(tv.getHint())).append('"');
            }
        }
        if (view.getContentDescription() != null) {
            line.append(" desc=\"").append(oneLine(view.getContentDescription())).append('"');
        }
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadedUrl() != null) {
            // Robolectric's web view draws no page: the page it was given
            line.append(" url=\"").append(shadowOf((android.webkit.WebView) view).getLastLoadedUrl()).append('"');
        }
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL() != null) {
            // A page given as html (the article pages): its base url, its text and the web view's text zoom
            android.webkit.WebView web = (android.webkit.WebView) view;
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            String body = html.replaceAll("(?s)<(script|style|title)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            line.append(" page=\"").append(shadowOf(web).getLastLoadDataWithBaseURL().baseUrl).append('"');
            line.append(" page-text=\"").append(oneLine(body.length() > 300 ? body.substring(0, 300) + "..." : body)).append('"');
            line.append(" text-zoom=").append(web.getSettings().getTextZoom());
        }
        text.println(line);
        if (view instanceof ViewRootForTest && view.getVisibility() == View.VISIBLE) {
            semantics(text, ((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), depth + 1, window);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(text, group.getChildAt(i), depth + 1, window);
            }
        }
    }

    /** A Compose view's content: its semantics nodes (merged), with their properties and actions. */
    private static void semantics(PrintWriter text, SemanticsNode node, int depth, int[] window) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
        line.append("(compose) [").append(window[0] + Math.round(bounds.getLeft())).append(',')
                .append(window[1] + Math.round(bounds.getTop())).append(' ')
                .append(Math.round(bounds.getRight() - bounds.getLeft())).append('x')
                .append(Math.round(bounds.getBottom() - bounds.getTop())).append(']');
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
            Object value = entry.getValue();
            line.append(' ').append(entry.getKey().getName());
            if (!(value instanceof AccessibilityAction) && !(value instanceof kotlin.Function) && !(value instanceof kotlin.Unit)) {
                line.append("=\"").append(oneLine(String.valueOf(value))).append('"');
            }
        }
        text.println(line);
        for (SemanticsNode child : node.getChildren()) {
            semantics(text, child, depth + 1, window);
        }
    }

    private static String oneLine(CharSequence s) {
        return s.toString().replace("\n", "\\n").replace("\"", "\\\"");
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
