/*
 * Turns editorial actions into navigation calls on the router, which each method casts to
 * ExternalNavigator. The authentication and subscription dialog methods share one path. Each
 * builds a four-entry argument map, maps the configuration name to a sheet name, picks a bottom
 * sheet or a dialog fragment from the device's card size, and opens the route through the
 * navigator's lifecycle tracker. onFragmentShown notifies the router and then every callback in
 * the listeners list.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.torralio.morning.refonte.feature.main.MainActivity;

import fr.torralio.configuration.ConfManager;
import fr.torralio.foundation.analytics.source.AnalyticsSource;
import fr.torralio.foundation.navigation.NavigationInfo;
import fr.torralio.foundation.navigation.data.DialogRoute;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class EditorialSchemeServiceImpl implements EditorialSchemeService {
    public final NavigationController router;
    public final ConfManager configManager;
    public final AnalyticsTracker analytics;
    /**
     * onFragmentShown invokes these callbacks with the shown fragment, in insertion order. This
     * class only reads the list, which is public and not synchronized.
     */
    public final ArrayList listeners;

    public EditorialSchemeServiceImpl(NavigationController router, ConfManager configManager, AnalyticsTracker analytics) {
        // Each getClass call rejects a null dependency with NullPointerException before any field
        // is assigned.
        router.getClass();
        configManager.getClass();
        analytics.getClass();
        this.router = router;
        this.configManager = configManager;
        this.analytics = analytics;
        this.listeners = new ArrayList();
    }

    /**
     * The sheets' links go through openUri, which keeps no handler per sheet: nothing to remove.
     */
    @Override
    public final void unregisterSchemeHandler(String tag) {
    }

    /**
     * A click in the sheet [tag] that its editorial links handle: the sheet's event is sent.
     */
    public final void handleClick(String tag) {
        // A null tag is dropped instead of being passed to the router.
        if (tag != null) {
            sendEvent(tag);
        }
    }

    public final void sendEvent(String event) {
        ((ExternalNavigator) this.router).sendEvent(event);
    }
    /**
     * The router is notified first. A listener that throws stops the rest, and a listener that
     * changes the list during the loop makes the iteration throw ConcurrentModificationException.
     */
    public final void onFragmentShown(Fragment fragment) {
        fragment.getClass();
        ((ExternalNavigator) this.router).onFragmentShown();
        for (Function1 listener : (ArrayList<Function1>) this.listeners) {
            listener.invoke(fragment);
        }
    }
    public final void registerBottomSheets() {
        // Every router call casts to ExternalNavigator, so a router of another type fails with
        // ClassCastException. The twelve names sent here cover every sheet name the two dialog
        // methods can choose, plus two more.
        ExternalNavigator externalNavigator = (ExternalNavigator) this.router;
        externalNavigator.sendEvent("OPEN_PUBLICATION_BOTTOM_SHEET");
        externalNavigator.sendEvent("LOGIN_TO_OFFER_ARTICLE_BOTTOM_SHEET");
        externalNavigator.sendEvent("LOGIN_TO_SUBSCRIBE_NEWSLETTERS_BOTTOM_SHEET");
        externalNavigator.sendEvent("FAVORITES_AUTH_BOTTOM_SHEET");
        externalNavigator.sendEvent("LOGIN_TO_LISTEN_TTS_BOTTOM_SHEET");
        externalNavigator.sendEvent("ARTICLE_OFFER_SUBSCRIPTION");
        externalNavigator.sendEvent("ARTICLE_AUDIO_SUBSCRIPTION");
        externalNavigator.sendEvent("ARTICLE_NEWSLETTERS_SUBSCRIPTION");
        externalNavigator.sendEvent("ARTICLE_MORE_BOTTOM_SHEET");
        externalNavigator.sendEvent("ARTICLE_SETTINGS_BOTTOM_SHEET");
        externalNavigator.sendEvent("AUTHENTICATION_WALL");
        externalNavigator.sendEvent("SUBSCRIPTION_WALL");
    }
    /**
     * A page asked to close ("core.closeWebview"): the route on top, the page's, closes.
     */
    public final void closeWebview(Fragment fragment) {
        ((ExternalNavigator) this.router).close();
    }

    /**
     * The consent screen the pages open, the app's.
     */
    public final CmpDisplayHelper getCmpLauncher() {
        // The helper is looked up from the app component on every call and is not cached here.
        return AppComponentProvider.INSTANCE.component().cmpHolderProvider.get();
    }

    public final void openUri(androidx.fragment.app.FragmentActivity activity, String uri, AnalyticsSource source) {
        // A null uri fails here, before Uri.parse; the source and the constant 28 go to
        // SchemeEvent unchanged.
        uri.getClass();
        SchemeEvent event = new SchemeEvent(Uri.parse(uri), source, 28);
        ((ExternalNavigator) this.router).navigate(event, activity);
    }
    public final void openAuthenticationDialog(String configurationName, Map analyticsData, NavigationInfo navigationInfo) {
        ExternalNavigator externalNavigator = (ExternalNavigator) this.router;
        RouteController tracker = externalNavigator.getLifecycleTracker();
        // These are the same four arguments as in openSubscriptionDialog, except that the
        // incitement mode is AUTHENTICATION.
        Map requestArgs = MapUtils.mapOf(new Pair("IncitementFragmentArguments.ARG_INCITEMENT_MODE", IncitementMode.AUTHENTICATION), new Pair("IncitementFragmentArguments.ARG_CONFIGURATION_NAME", configurationName), new Pair("IncitementFragmentArguments.ARG_ANALYTICS_DATA", analyticsData), new Pair("lmd_navigation_controller_arg_navigation_info", navigationInfo));
        String str = null;
        // A null configurationName makes the String switch throw NullPointerException, and
        // unlisted names fall back to AUTHENTICATION_WALL. Two names share a sheet:
        // "download_magazine" and "open_magazine" both give OPEN_PUBLICATION_BOTTOM_SHEET.
        switch (configurationName) {
            case "download_magazine":
                str = "OPEN_PUBLICATION_BOTTOM_SHEET";
                break;
            case "favorites":
                str = "FAVORITES_AUTH_BOTTOM_SHEET";
                break;
            case "offer_article":
                str = "LOGIN_TO_OFFER_ARTICLE_BOTTOM_SHEET";
                break;
            case "newsletters":
                str = "LOGIN_TO_SUBSCRIBE_NEWSLETTERS_BOTTOM_SHEET";
                break;
            case "text_to_speech":
                str = "LOGIN_TO_LISTEN_TTS_BOTTOM_SHEET";
                break;
            case "open_magazine":
                str = "OPEN_PUBLICATION_BOTTOM_SHEET";
                break;
            default:
                str = "AUTHENTICATION_WALL";
                break;
        }
        DialogRoute routable;
        CardSize cardSize = DeviceUtils.cardSizeOf(externalNavigator.getContext());
        // Only sizes L and XL get the IncitementDialogFragment. Every other size, a null result
        // included, gets the bottom sheet, and both routes carry the same sheet name and
        // arguments.
        if (cardSize != CardSize.L && cardSize != CardSize.XL) {
            routable = new DialogRoute(MainActivity.class.getName(), IncitementBottomSheetFragment.class.getName(), "DialogRoute", str, requestArgs, null, false);
        } else {
            routable = new DialogRoute(MainActivity.class.getName(), IncitementDialogFragment.class.getName(), "DialogRoute", str, requestArgs, null, false);
        }
        RouteController.open(tracker, routable);
    }
    public final void openSubscriptionDialog(String configurationName, Map analyticsData, NavigationInfo navigationInfo) {
        ExternalNavigator externalNavigator = (ExternalNavigator) this.router;
        RouteController tracker = externalNavigator.getLifecycleTracker();
        // This map differs from the authentication one only in the mode, SUBSCRIPTION.
        Map requestArgs = MapUtils.mapOf(new Pair("IncitementFragmentArguments.ARG_INCITEMENT_MODE", IncitementMode.SUBSCRIPTION), new Pair("IncitementFragmentArguments.ARG_CONFIGURATION_NAME", configurationName), new Pair("IncitementFragmentArguments.ARG_ANALYTICS_DATA", analyticsData), new Pair("lmd_navigation_controller_arg_navigation_info", navigationInfo));
        String sheetName = null;
        // Only three names have a subscription sheet of their own. Any other name, such as
        // "favorites" or "download_magazine", gets SUBSCRIPTION_WALL, and null throws
        // NullPointerException.
        switch (configurationName) {
            case "offer_article":
                sheetName = "ARTICLE_OFFER_SUBSCRIPTION";
                break;
            case "newsletters":
                sheetName = "ARTICLE_NEWSLETTERS_SUBSCRIPTION";
                break;
            case "text_to_speech":
                sheetName = "ARTICLE_AUDIO_SUBSCRIPTION";
                break;
            default:
                sheetName = "SUBSCRIPTION_WALL";
                break;
        }
        DialogRoute routable;
        CardSize cardSize = DeviceUtils.cardSizeOf(externalNavigator.getContext());
        // The size rule matches openAuthenticationDialog: L and XL get the dialog, and every other
        // size gets the bottom sheet.
        if (cardSize != CardSize.L && cardSize != CardSize.XL) {
            routable = new DialogRoute(MainActivity.class.getName(), IncitementBottomSheetFragment.class.getName(), "DialogRoute", sheetName, requestArgs, null, false);
        } else {
            routable = new DialogRoute(MainActivity.class.getName(), IncitementDialogFragment.class.getName(), "DialogRoute", sheetName, requestArgs, null, false);
        }
        RouteController.open(tracker, routable);
    }
}
