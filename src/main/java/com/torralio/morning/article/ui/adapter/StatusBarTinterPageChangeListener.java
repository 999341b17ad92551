package com.torralio.morning.article.ui.adapter;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torralio.morning.article.tools.StatusBarColorAnimator;
import com.torralio.morning.article.ui.activity.ArticleActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Tints the status bar while paging. Once settled, it shows the page's own color. During a drag,
 * it blends the current and next page colors by the scroll offset.
 */
public class StatusBarTinterPageChangeListener implements ViewPager.OnPageChangeListener {

    private ArticleActivity mArticleActivity;
    private WeakReference<ArticleActivity> mActivityRef;

    private StatusBarColorAnimator mStatusBarColorAnimator = new StatusBarColorAnimator();

    /**
     * The first activity is held strongly and used only for its window. The second is held weakly
     * and used for pager lookups and tagging.
     */
    public StatusBarTinterPageChangeListener(ArticleActivity articleActivity, ArticleActivity activity) {
        mArticleActivity = articleActivity;
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Window.setStatusBarColor exists only from API 21 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Not for API < 21
            return;
        }

        // Clear the filter when on a page and set the color
        if (positionOffset == 0) {
            mStatusBarColorAnimator.clearColors();
            int color = getFragmentCurrentStatusBarColor(position);
            Timber.d("Color %s", String.valueOf(color));
            mArticleActivity.getWindow().setStatusBarColor(color);
        } else {
            // Setup the color animator on the first calls to onPageScrolled
            if (mStatusBarColorAnimator.getColors().isEmpty()) {
                int currentColor = getFragmentCurrentStatusBarColor(position);
                // On the last page, position + 1 is past the count, so the next color falls back
                // to 0.
                int nextColor = getFragmentCurrentStatusBarColor(position + 1);

                mStatusBarColorAnimator.setColors(Arrays.asList(currentColor, nextColor));
            }

            mStatusBarColorAnimator.animate(mArticleActivity, 0, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        ArticleActivity activity = mActivityRef.get();
        if (activity != null) {
            activity.tagCurrentPage(position);
            activity.setDisplayedFragmentClass(getFragmentCurrentClass(position));
        }

    }

    /**
     * The article pager's name for {@link #onPageSelected}: it reports the initial page by hand.
     */
    public void selectPage(int position) {
        onPageSelected(position);
    }

    /**
     * return current fragment class, or null if position is greater than pager's count
     * @return current fragment class, or null if position is greater than pager's count
     */
    private Class<? extends Fragment> getFragmentCurrentClass(int position) {
        ArticleActivity activity = mActivityRef.get();
        // The count check keeps getItem from being asked for a page that does not exist.
        if ((activity != null) && (position < activity.getPagerAdapter().getCount())) {
            return activity.getPagerAdapter().getItem(position).getClass();
        } else {
            return null;
        }
    }

    private int getFragmentCurrentStatusBarColor(int position) {
        ArticleActivity activity = mActivityRef.get();
        if ((activity != null) && (position < activity.getPagerAdapter().getCount())) {
            return activity.getPagerAdapter().getStatusBarColor(position);
        } else {
            // Gives 0 when the activity is gone or the position is out of range.
            return 0;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
