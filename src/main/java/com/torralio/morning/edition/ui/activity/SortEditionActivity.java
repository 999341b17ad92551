/*
 * Sort screen for one edition. Its static starters put the edition, an optional article and a flag
 * to skip the expiration date into the Intent, with task flags and transition animations that
 * differ by entry point. onCreate requires the edition and, on first creation, passes the same
 * three values as arguments to a SortEditionFragment placed directly in android.R.id.content. The
 * activity also links the fragment to the purchase flow, keeping a one-shot PurchaseEndListener
 * that any activity result fires, and it shows and removes a tagged TutorialFragment over the
 * cards.
 */
package com.torralio.morning.edition.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.edition.ui.fragment.SortEditionFragment;
import com.torralio.morning.edition.ui.fragment.TutorialFragment;
import com.torralio.morning.transversal.listener.PurchaseEndListener;
import com.torralio.morning.transversal.model.Screen;
import com.torralio.morning.transversal.ui.activity.BaseActivity;

public class SortEditionActivity extends BaseActivity
    implements TutorialFragment.TutorialCallback {

    /**
     * Shared by displayTutorial and onCloseTutorial; the tag is how the tutorial is found again
     * for removal.
     */
    private static final String TUTORIAL_FRAGMENT_TAG = "tutorial";

    /* Fields */
    public Edition edition;
    /**
     * Optional article to open; it is null when the starter passed none.
     */
    public Article article;
    /**
     * Used only by showDialog, which refreshes it.
     */
    public SortEditionPresenter sortPresenter;
    public boolean isMainScreen;
    /**
     * Set by startPurchase and cleared after its single notification in onActivityResult.
     */
    private PurchaseEndListener purchaseEndListener;
    /**
     * True only from the starters that put SKIP_EXPIRATION_DATE; the value is handed on to the
     * fragment.
     */
    public boolean skipExpirationDate;

    /* Public methods */

    public static void startSortEdition(Context context, Edition edition) {
        Intent intent = new Intent(context, SortEditionActivity.class);
        // No skip flag and no task flags: the screen is pushed onto the caller's task and the
        // fragment receives false.
        intent.putExtra("extra_edition", edition);
        context.startActivity(intent);
    }

    public static void startSortEditionSkipExpiration(Context context, Edition edition) {
        Intent intent = new Intent(context, SortEditionActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("SKIP_EXPIRATION_DATE", true);
        context.startActivity(intent);
    }

    public static void startSortEditionWithAnimation(Activity activity, Edition edition) {
        Intent intent = new Intent(activity, SortEditionActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("SKIP_EXPIRATION_DATE", true);

        // The new screen slides in from the bottom while the caller fades out;
        // ContextCompat.startActivity applies this options bundle.
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(activity,
            R.anim.bottom_to_top,
            R.anim.fade_out).toBundle();

        ContextCompat.startActivity(activity, intent, bundle);
    }

    public static void startSortEditionNewTask(Context context, Edition edition) {
        Intent intent = new Intent(context, SortEditionActivity.class);
        intent.putExtra("extra_edition", edition);
        // Clears the target task, so the sort screen becomes its root. Unlike the animated
        // starters, this does not set the skip flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startSortEditionAnimatedNewTask(Activity activity, Edition edition) {
        Intent intent = new Intent(activity, SortEditionActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("SKIP_EXPIRATION_DATE", true);
        // No NEW_TASK here. CLEAR_TOP, together with PREVIOUS_IS_TOP, clears the activities above
        // an earlier SortEditionActivity in the same task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(activity,
            R.anim.visible_delayed,
            R.anim.left_to_right).toBundle();

        ContextCompat.startActivity(activity, intent, bundle);
    }

    /** The editions list's name for {@link #startSortEditionWithAnimation}. */
    public static void launchActivityInFromKiosk(Activity activity, Edition edition) {
        startSortEditionWithAnimation(activity, edition);
    }

    /** The new edition dialog's name for {@link #startSortEditionNewTask}. */
    public static void launchActivityInNewTask(Context context, Edition edition) {
        startSortEditionNewTask(context, edition);
    }

    /** The selected list's name for {@link #startSortEditionNewTask}. */
    public static void launchActivityInNewTaskFromPartialSelection(Context context, Edition edition) {
        startSortEditionNewTask(context, edition);
    }

    /** The selected list's name for {@link #startSortEditionAnimatedNewTask}. */
    public static void launchActivityFromSelectionCompleted(Activity activity, Edition edition) {
        startSortEditionAnimatedNewTask(activity, edition);
    }

    public static void startSortEditionWithArticle(Context context, Edition edition,
        Article article) {
        Intent intent = new Intent(context, SortEditionActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("extra_article_to_open", article);
        context.startActivity(intent);
    }

    /** The status change's name for {@link #startSortEdition}. */
    public static void launchActivity(Context context, Edition edition) {
        startSortEdition(context, edition);
    }

    /** The status change's name for {@link #startSortEditionWithArticle}. */
    public static void launchActivityWithArticle(Context context, Edition edition, Article article) {
        startSortEditionWithArticle(context, edition, article);
    }

    /* Base activity overrides */

    public ViewGroup getRootView() {
        // android.R.id.content is also where the sort fragment and the tutorial are placed.
        return (ViewGroup) findViewById(android.R.id.content);
    }

    public void showDialog(String title) {
        // The title is ignored; a dialog request turns into a presenter refresh.
        this.sortPresenter.refresh();
    }

    /* Lifecycle methods override */

    @Override public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the field already holds during the base class's creation
        // steps.
        this.isMainScreen = true;
        super.onCreate(savedInstanceState);

        // Read from the intent on every creation. Android keeps the launching intent across
        // recreation, so these values survive rotation.
        this.edition = this.getIntent().getParcelableExtra("extra_edition");
        this.article = this.getIntent().getParcelableExtra("extra_article_to_open");
        this.skipExpirationDate =
            this.getIntent().getBooleanExtra("SKIP_EXPIRATION_DATE", false);

        if (this.edition == null) {
            // An intent without an edition, including one from a starter given null, fails here
            // with an exception instead of producing an empty sort screen.
            throw new IllegalArgumentException("A non-null Edition must be passed in extras of SortEditionActivity.");
        } else if (savedInstanceState == null) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Edition edition1 = this.edition;
            Article article1 = this.article;
            boolean skipExpirationDate1 = this.skipExpirationDate;
            SortEditionFragment sortEditionFragment = new SortEditionFragment();
            Bundle bundle = new Bundle();
            // The arguments mirror the intent extras under the same keys; a null article is stored
            // as null.
            bundle.putParcelable("extra_edition", edition1);
            bundle.putParcelable("extra_article_to_open", article1);
            bundle.putBoolean("SKIP_EXPIRATION_DATE", skipExpirationDate1);
            sortEditionFragment.setArguments(bundle);
            // On recreation this branch is skipped, and the fragment manager restores the fragment
            // with its saved arguments.
            fragmentTransaction.replace(android.R.id.content, sortEditionFragment);
            fragmentTransaction.commit();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the extra keys, although onCreate reads these values from the intent, not
        // from savedInstanceState.
        outState.putParcelable("extra_edition", this.edition);
        outState.putParcelable("extra_article_to_open", this.article);
        outState.putBoolean("SKIP_EXPIRATION_DATE", this.skipExpirationDate);
    }

    public void showUserStatusPage() {
        if (this.edition != null) {
            // Status page for the EDITION screen type, keyed by this edition's date.
            UserStatusChangedActivity.start(this,
                new Screen(Screen.Type.EDITION,
                    this.edition.getDate()));
        }
    }

    @Override
    public int getLayoutResId() {
        // No layout resource: onCreate places the fragment straight in android.R.id.content.
        return 0;
    }

    /**
     * Opens the subscription screen of the sort screen's incentive (SortEditionFragment's free month
     * button); the listener is told when the purchase flow has returned.
     */
    public void startPurchase(PurchaseEndListener listener, SubscriptionIncentive subscriptionIncentive) {
        // Only one listener is kept. A second call before any result replaces the first, which is
        // then never notified.
        this.purchaseEndListener = listener;
        // The purchase origin passed to displaySubscription comes from the incentive.
        displaySubscription(subscriptionIncentive.getPurchaseOrigin(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires on any returning activity, whatever the requestCode or resultCode, so the listener
        // learns that the flow ended, not whether it succeeded. Clearing the field makes the
        // notification one-shot.
        if (this.purchaseEndListener != null) {
            this.purchaseEndListener.notifyPurchaseFinished();
            this.purchaseEndListener = null;
        }
    }

    /**
     * Shown over the cards when their animation ends (SortEditionFragment), until the reader closes it.
     */
    @Override
    public void displayTutorial() {
        // add, not replace, keeps the sort fragment underneath the tutorial.
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost of
        // the transaction being lost on restore.
        getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, new TutorialFragment(), TUTORIAL_FRAGMENT_TAG)
            .commitAllowingStateLoss();
    }

    @Override
    public void onCloseTutorial() {
        // The lookup returns null if the tutorial was never shown or has already been removed, and
        // then nothing happens. If displayTutorial ran twice, each call here removes only one
        // instance.
        androidx.fragment.app.Fragment tutorial = getSupportFragmentManager().findFragmentByTag(TUTORIAL_FRAGMENT_TAG);
        if (tutorial != null) {
            getSupportFragmentManager().beginTransaction().remove(tutorial).commitAllowingStateLoss();
        }
    }
}
