/*
 * Shows the selected articles of one edition in a list fragment. Several static launchers differ
 * in their flags and enter animations, and in whether they ask for a partial selection or for an
 * article to open. onCreate reads the edition, the partial flag and the optional article, puts a
 * capitalized date title on the custom toolbar, and passes all three to the fragment as arguments.
 * A purchase started from the list keeps the caller's listener so it can be told when BaseActivity
 * reports success. Partial lists show a back arrow and close with a slide-out animation.
 */
package com.torralio.morning.article.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.fragment.SelectedArticlesListFragment;
import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.listener.PurchaseEndListener;
import com.torralio.morning.transversal.model.Screen;
import com.torralio.morning.transversal.presenter.ListPresenter;
import com.torralio.morning.transversal.tools.DateUtils;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;
import com.torralio.morning.transversal.ui.view.ToolbarTitleView;

public class SelectedArticlesListActivity extends BaseActivity {

    public Edition edition;

    public boolean partial;

    public ToolbarTitleView toolbar;

    public ImageView toolbarIcon;

    /**
     * Works from any context. A context that is not an Activity has no task to launch into, so
     * NEW_TASK is added; SINGLE_TOP reuses an instance already on top.
     */
    public static void start(Context context, Edition edition) {
        Intent intent = new Intent(context, SelectedArticlesListActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Without SINGLE_TOP, a new instance is created even if one is already on top.
     */
    public static void startWithFade(Activity activity, Edition edition) {
        Intent intent = new Intent(activity, SelectedArticlesListActivity.class);
        intent.putExtra("extra_edition", edition);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.bottom_to_top,
            R.anim.fade_out
        ).toBundle());
    }

    public static void startWithSlide(Activity activity, Edition edition) {
        // The intent only needs the component, so building it from the application context targets
        // the same activity.
        Intent intent = new Intent(activity.getApplicationContext(), SelectedArticlesListActivity.class);
        intent.putExtra("extra_edition", edition);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.right_to_left,
            R.anim.scale_down
        ).toBundle());
    }

    /**
     * The article travels on to the list fragment, which receives it as an argument in onCreate.
     */
    public static void startOpeningArticle(Activity activity, Edition edition, Article openArticle) {
        Intent intent = new Intent(activity, SelectedArticlesListActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("extra_article_to_open", openArticle);

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.right_to_left,
            R.anim.scale_down
        ).toBundle());
    }

    /**
     * The partial flag changes the toolbar icon and enables the slide-out in finish.
     */
    public static void startPartial(Activity activity, Edition edition) {
        Intent intent = new Intent(activity, SelectedArticlesListActivity.class);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("extra_partial", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.right_to_left,
            R.anim.scale_down
        ).toBundle());
    }

    /** The editions list's name for {@link #startWithFade}. */
    public static void launchActivityInWithAlphaAnimation(Activity activity, Edition edition) {
        startWithFade(activity, edition);
    }

    /** The status change's name for {@link #start}. */
    public static void launchActivity(Context context, Edition edition) {
        start(context, edition);
    }

    /** The status change's name for {@link #startOpeningArticle}. */
    public static void launchActivityWithArticle(Activity activity, Edition edition, Article openArticle) {
        startOpeningArticle(activity, edition, openArticle);
    }

    /** The sort screen's name for {@link #startWithSlide}. */
    public static void launchActivityInWithRightToLeftAnimation(Activity activity, Edition edition) {
        startWithSlide(activity, edition);
    }

    /** The sort screen's name for {@link #startPartial}. */
    public static void launchActivityWithPartialSelection(Activity activity, Edition edition) {
        startPartial(activity, edition);
    }

    @Override
    public void finish() {
        super.finish();
        // Only partial lists get a custom closing animation; the others keep the system default.
        if (partial) {
            overridePendingTransition(R.anim.scale_up, R.anim.left_to_right);
        }
    }

    /**
     * onTitleChanged calls refresh on it without a null check, so it has to be assigned before a
     * title change arrives.
     */
    public ListPresenter listPresenter;

    public void onTitleChanged(String title) {
        listPresenter.refresh();
    }

    /** The kiosk icon of the toolbar closes the screen. */
    void onKioskClick() {
        finish();
    }

    /**
     * Set on each purchaseSubscription call, replacing any earlier listener, and read when a
     * purchase succeeds.
     */
    private PurchaseEndListener mPurchaseEndListener;

    /**
     * A subscription bought from the list's incentive card, with the card's purchase origin; the card is told once
     * the purchase succeeded.
     */
    public void purchaseSubscription(PurchaseEndListener endListener, SubscriptionIncentive subscriptionIncentive) {
        mPurchaseEndListener = endListener;
        dispatchSubscriptionInternalRoute(subscriptionIncentive.getPurchaseOrigin(false));
    }

    @Override
    public void onSuccessfulPurchase() {
        // BaseActivity's success handling runs first; the stored listener is told afterwards, if
        // one was set.
        super.onSuccessfulPurchase();
        if (mPurchaseEndListener != null) {
            mPurchaseEndListener.notifyPurchaseFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = findViewById(R.id.toolbartitleview);
        toolbarIcon = findViewById(R.id.toolbar_icon);
        // The toolbar icon closes the screen, whether it shows the back arrow or not.
        toolbarIcon.setOnClickListener(v -> finish());

        if (getIntent().getExtras() != null) {
            // Required: its date is read below without a null check.
            edition = getIntent().getExtras().getParcelable("extra_edition");
            Article articleToOpen = getIntent().getExtras().getParcelable("extra_article_to_open");

            partial = getIntent().getExtras().getBoolean("extra_partial", false);
            // Hides the action bar's own title so that only the custom toolbar title is visible.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            String title = DateUtils.format(this, R.string.date_formatter_title, edition
                .getDate());
            if (title != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                // Upper-cases the first character, so "abc" becomes "Abc"; an empty title would
                // make substring throw.
                toolbar.setTitle(title.substring(0, 1).toUpperCase() + title.substring(1));
            }
            // Partial lists were opened from the sort screen, so the icon becomes a back arrow
            // with a matching description.
            if (partial) {
                toolbar.setImageContentDescription(getString(R.string.content_desc_back_sort));
                toolbar.setImageIcon(R.drawable.ic_arrow_back);
            }
            // The fragment gets the same edition, partial flag and article to open, and fills the
            // container.
            Fragment fragment = new SelectedArticlesListFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("extra_edition", edition);
            arguments.putBoolean("extra_partial", partial);
            arguments.putParcelable("extra_article_to_open", articleToOpen);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        } else {
            // Only the static launchers put the edition that onCreate needs into the extras.
            throw new IllegalArgumentException(
                SelectedArticlesListActivity.class.getSimpleName() +
                    " must be started using " +
                    "SelectedArticlesListActivity#launchActivity() method."
            );
        }
    }

    public void openUserStatus() {
        // With no edition there is no date to describe the screen, so nothing opens.
        if (edition != null) {
            Screen params =
                new Screen(Screen.Type.EDITION, edition.getDate());
            UserStatusChangedActivity.start(this, params);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selected_articles;
    }

}
