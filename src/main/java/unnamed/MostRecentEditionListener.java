/*
 * Reacts to a newest-edition event posted on an Otto bus by opening the new-edition dialog over
 * MainActivity and clearing a notification. The handler packs the activity's current analytics
 * source name and the edition into route arguments, navigates through the activity's navigation
 * controller, then cancels notification id 1 with a null tag.
 */
package unnamed;

import android.content.Context;

import com.squareup.otto.Subscribe;

import com.torralio.morning.refonte.edition.model.Edition;
import com.torralio.morning.refonte.feature.main.MainActivity;

import fr.torralio.foundation.analytics.source.AnalyticsSource;
import fr.torralio.foundation.navigation.NavigationInfo;
import fr.torralio.foundation.navigation.data.DialogRoute;

import java.util.Map;

import kotlin.Pair;

public final class MostRecentEditionListener {
    public final MainActivity activity;

    public MostRecentEditionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public final void onMostRecentEditionAvailableEvent(MostRecentEditionAvailableEvent event) {
        Edition edition = event.edition;
        MainActivity activity = this.activity;
        // A stopped activity ignores the event entirely: no dialog opens and the notification
        // stays.
        if (activity.isStopped()) {
            return;
        }

        NavigationController navController = activity.getNavigationController();
        AnalyticsSource analyticsSource = activity.getCurrentAnalyticsSource();
        // With no current analytics source, the info carries a null name.
        NavigationInfo navInfo = new NavigationInfo(analyticsSource != null ? analyticsSource.getName() : null, null, 5);
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("lmd_navigation_controller_arg_navigation_info", navInfo);
        pairs[1] = new Pair("extra_edition", edition);
        Map arguments = MapUtils.mapOfPairs(pairs);

        // Assumes the controller is an ExternalNavigator; any other implementation fails here with
        // ClassCastException.
        ExternalNavigator externalNav = (ExternalNavigator) navController;
        RouteController.navigate(externalNav.getLifecycleTracker(), new DialogRoute(
                MainActivity.class.getName(),
                NewEditionDialogFragment.class.getName(),
                "DialogRoute",
                "NewEditionDialogFragment",
                arguments,
                null,
                false));

        Context context = activity.getApplicationContext();
        new NotificationHelper(context).notificationManager.cancel(null, 1);
    }
}
