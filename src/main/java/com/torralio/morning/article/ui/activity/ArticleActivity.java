/*
 * Opens a swipeable pager of one edition's articles. Static helpers pack the position, the
 * edition, the origin and, optionally, an article list into the intent. When no list was passed,
 * onCreate reads the selection manager's cached complete or partial selection for the edition's
 * date, then builds the pager adapter and a status-bar page listener that start at the given
 * position. A back press goes first to a visible article page's video view, which either leaves
 * fullscreen or closes the screen; otherwise the screen finishes with the reverse of its opening
 * animation.
 */
package com.torralio.morning.article.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torralio.android.analytics.Analytics;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AcpmAnalytics;
import com.torralio.morning.analytics.AnalyticsManager.From;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.adapter.ArticlePagerAdapter;
import com.torralio.morning.article.ui.adapter.StatusBarTinterPageChangeListener;
import com.torralio.morning.article.ui.fragment.AbstractArticleFragment;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.model.Screen;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;
import com.torralio.morning.transversal.ui.view.WebVideoView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ArticleActivity extends BaseActivity {

    public List<Article> articles;

    public Edition edition;

    public Class<? extends Fragment> fragmentClass;

    @Inject
    public SelectionManager mSelectionManager;

    @Inject
    public AcpmAnalytics acpmAnalytics;

    @Inject
    public Analytics mAnalytics;

    /**
     * Passes no article list, so onCreate loads the edition's cached selection. With CLEAR_TOP and
     * SINGLE_TOP, an instance already in the task has the activities above it closed and receives
     * the intent instead of a new instance being created.
     */
    public static void start(Activity activity, Edition edition, int articlePosition, From from) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra("extra_position", articlePosition);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("extra_from", from);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The new screen slides up from the bottom while the caller scales down; finish plays the
        // mirrored pair.
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.bottom_to_top,
            R.anim.scale_down
        ).toBundle());
    }

    /**
     * Sends a one-element list at position 0, so the pager holds only this article and onCreate
     * skips the cache lookup.
     */
    public static void startWithArticle(Activity activity, Edition edition, Article article, From from) {
        List<Article> articlesToPass = new ArrayList<>();
        articlesToPass.add(article);

        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra("extra_position", 0);
        intent.putExtra("extra_edition", edition);
        intent.putExtra("extra_from", from);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The copy gives the list the ArrayList type that putParcelableArrayListExtra accepts.
        intent.putParcelableArrayListExtra("extra_articles", new ArrayList<>(articlesToPass));

        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.bottom_to_top,
            R.anim.scale_down
        ).toBundle());
    }

    /** The list and sort screens' name for {@link #start}. */
    public static void launchActivity(Activity activity, Edition edition, int articlePosition, From from) {
        start(activity, edition, articlePosition, from);
    }

    /** The sort screen's name for {@link #startWithArticle}. */
    public static void launchActivity(Activity activity, Edition edition, Article article, From from) {
        startWithArticle(activity, edition, article, from);
    }

    public ArticlePagerAdapter pagerAdapter;

    public From from;

    public ViewPager viewPager;

    public ViewGroup getViewContainer() {
        return viewPager;
    }

    @Override
    protected void injectGraph() {
        // BaseActivity's fields and this activity's own are filled from the application graph.
        MorningApplication.getAppComponent().inject(this);
    }

    public ArticlePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Pages record the fragment class they display here; isFragmentSupported only checks whether
     * one has been recorded.
     */
    public void setDisplayedFragmentClass(Class<? extends Fragment> displayedFragmentClass) {
        fragmentClass = displayedFragmentClass;
    }

    /**
     * Counts the article shown at this position for ACPM (its page tag is sent by the page itself
     * once it is selected).
     */
    public void tagCurrentPage(int position) {
        acpmAnalytics.track();
    }

    public boolean isFragmentSupported() {
        // A null class means no fragment is supported.
        return fragmentClass != null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing screen scales back up while the article slides
        // down, undoing the launch animation.
        overridePendingTransition(R.anim.scale_up, R.anim.top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // Offers the back press to article pages before the activity handles it itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean back = false;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Once one page has handled the press, back is true and the remaining fragments
                // are skipped.
                if (!back && fragment instanceof AbstractArticleFragment) {
                    AbstractArticleFragment webFragment = (AbstractArticleFragment) fragment;
                    // A visible page with a video view consumes the back press
                    if (webFragment.mWebViewArticle != null && webFragment.getUserVisibleHint()) {
                        WebVideoView webVideoView = webFragment.mWebViewArticle;
                        Activity activity = webFragment.getActivity();
                        // A fullscreen video only leaves fullscreen, and the user stays on the
                        // page.
                        if (webVideoView.fullscreen) {
                            webVideoView.hideCustomView();
                        } else if (activity != null) {
                            webVideoView.loadUrl("");
                            activity.finish();
                        }
                        back = true;
                    }
                }
            }
        }
        // No visible page with a video view, so this is an ordinary close with the custom
        // animation.
        if (!back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.viewpager);

        if (getIntent().getExtras() != null) {
            int articlePosition = getIntent().getIntExtra("extra_position", 0);
            edition = getIntent().getParcelableExtra("extra_edition");
            // Null unless the screen was opened through startWithArticle.
            articles = getIntent().getParcelableArrayListExtra("extra_articles");
            from = (From) getIntent().getSerializableExtra("extra_from");

            // For example, opening from the partial selected list (PARTIAL_SELECTED_ARTICLES_LIST)
            // reads the partial selection for the edition's date; any other origin, including
            // null, reads the complete one.
            if (edition != null && articles == null) {
                if (From.PARTIAL_SELECTED_ARTICLES_LIST.equals(from)) {
                    articles = mSelectionManager.getPartialSelectionFromCache(edition.getDate());
                } else {
                    articles = mSelectionManager.getCompleteSelectionFromCache(edition.getDate());
                }
            } else if (edition == null) {
                // A missing edition is fatal even when an article list was passed, because the
                // adapter and openUserStatus both rely on it.
                throw new IllegalStateException("Edition can not be null, be sure to send a proper object with "
                    + "ArticleActivity#launchActivity() method.");
            }

            pagerAdapter = new ArticlePagerAdapter(this, getSupportFragmentManager(), articles, edition, from);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setCurrentItem(articlePosition);

            StatusBarTinterPageChangeListener pageListener = new StatusBarTinterPageChangeListener(this, this);

            viewPager.addOnPageChangeListener(pageListener);
            // The listener was added after setCurrentItem, so it missed the initial selection;
            // selecting the page by hand applies its effect to the first page shown.
            pageListener.selectPage(articlePosition);

            // Lets the content lay out behind the status bar, keeping the insets stable as system
            // bars change.
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Only the static helpers supply the extras that onCreate needs.
            throw new IllegalArgumentException(
                ArticleActivity.class.getSimpleName() +
                    " must be started using " +
                    "ArticleActivity#launchActivity() methods."
            );
        }
    }

    @Override
    public void onDestroy() {
        // The listener was built around this activity, so removing it first stops the pager from
        // holding a reference to it.
        viewPager.clearOnPageChangeListeners();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article;
    }

    public void openUserStatus() {
        // The current pager item selects the article, so this must run after onCreate has filled
        // articles and edition.
        Screen params =
            new Screen(Screen.Type.EDITION, edition.getDate(), articles.get(viewPager.getCurrentItem()));
        UserStatusChangedActivity.start(this, params);
    }

}
