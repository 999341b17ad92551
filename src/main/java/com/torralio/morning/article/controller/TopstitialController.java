/*
 * Decides whether to show an ad banner above a scroll view's content, loads it with the Smart
 * AdServer banner view, and hides it once it is scrolled past or fails to load. Callers first call
 * shouldDisplayTopstitial(), which reads the configuration into the controller's fields and
 * updates the open counters, then call display() with the views, which depends on those fields.
 * The open counters are static, so they are shared by every instance and last for the life of the
 * process. The scroll, ad-response and animation callbacks reach the controller only through weak
 * references, so they never keep it reachable on their own.
 */
package com.torralio.morning.article.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;

import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.ui.view.ObservableScrollView;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.SmartAd;
import com.torralio.morning.configuration.model.Topstitial;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class TopstitialController {

    /**
     * Set the first time the "show first after" rule fires and never cleared, so that rule can
     * fire at most once per process.
     */
    static boolean sTopstitialHasBeenOpenedOnce;
    /**
     * Number of valid openings since the last periodic display; incremented in
     * shouldDisplayTopstitial() and reset to 0 when the period rule fires.
     */
    static int sTopstitialOpenCount;

    private final Context mContext;
    private final ConfigurationManager mConfigurationManager;
    private final PreferencesManager mPreferencesManager;
    private final AnalyticsManager mAnalyticsManager;

    private SmartAd mSmartAd;
    private Topstitial mTopstitial;

    private SASBannerView mTopstitialView;
    private ObservableScrollView mScrollView;
    private View mTopstitialDelimiter;

    /**
     * Turned off when the disappearance animation starts, because that animation scrolls to
     * exactly the banner height, which would otherwise make the scroll listener hide the banner
     * mid-animation.
     */
    private boolean mShouldHideTopstitialOnScroll;

    private ObservableScrollView.OnScrollListener mOnScrollListener;
    private OnScrollListenerWrapper mOnScrollListenerWrapper;

    @Inject
    public TopstitialController(Context context, ConfigurationManager configurationManager,
            PreferencesManager preferencesManager, AnalyticsManager analyticsManager) {
        mContext = context;
        mConfigurationManager = configurationManager;
        mPreferencesManager = preferencesManager;
        mAnalyticsManager = analyticsManager;

        mShouldHideTopstitialOnScroll = true;
    }

    /**
     * Scrolls the content up by the banner height rather than hiding the banner at once; the
     * listener then disables scroll-hiding at start and calls hideTopstitial() at the end. Nothing
     * happens if the banner is not visible.
     */
    private void animateTopstitialDisappearance() {
        if (mTopstitialView.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofInt(mScrollView, "scrollY",
                    mTopstitialView.getHeight());
            Resources resources = mContext.getResources();
            animator.setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime));
            animator.addListener(new TopstitialDisappearanceAnimationListener(this));
            animator.start();
        }
    }

    /**
     * Removing the banner shifts the content up by its height, so the scroll is reset to 0 to keep
     * the same content on screen; the scrollbar turned off in initScrollView() comes back.
     */
    private void hideTopstitial() {
        mTopstitialView.setVisibility(View.GONE);
        mTopstitialDelimiter.setVisibility(View.GONE);
        mScrollView.setScrollY(0);
        mScrollView.setVerticalScrollBarEnabled(true);
    }

    /**
     * The counter is incremented before this call and the period rule is checked first. Example
     * with period 5 and show-first-after 2: counts 1 and 2 give false, count 3 gives true once,
     * count 4 gives false, count 5 gives true and resets to 0, after which every fifth call
     * displays. A period of 0 or less makes every call display.
     */
    boolean canDisplayTopstitial(Topstitial topstitial) {
        final int showFirstTopstitialAfter = topstitial.getShowFirstAfter();
        final int showTopstitialPeriod = topstitial.getPeriod();

        boolean shouldDisplayTopstitial = false;

        if (sTopstitialOpenCount >= showTopstitialPeriod) {
            // Topstitial will be displayed, and a new "loop" will begin later.
            shouldDisplayTopstitial = true;
            sTopstitialOpenCount = 0;
        } else if (sTopstitialOpenCount > showFirstTopstitialAfter && !sTopstitialHasBeenOpenedOnce) {
            // Topstitial will be displayed once and only once.
            shouldDisplayTopstitial = true;
            sTopstitialHasBeenOpenedOnce = true;
        }

        return shouldDisplayTopstitial;
    }

    /**
     * Does nothing unless the ad settings and banner settings are already set, by
     * shouldDisplayTopstitial() or the setters; the views are kept for the later scroll and ad
     * callbacks.
     */
    public void display(@NonNull SASBannerView topstitialView, @NonNull ObservableScrollView scrollView,
            @NonNull View topstitialDelimiter) {
        if (mSmartAd != null && mTopstitial != null) {
            mTopstitialView = topstitialView;
            mScrollView = scrollView;
            mTopstitialDelimiter = topstitialDelimiter;

            if (mPreferencesManager.isPremium()) {
                // Must come before getKeywords() is read in loadAd below, so premium users'
                // requests carry the subscriber keyword.
                mTopstitial.addSubscriberKeyword();
            }

            // Installed before loading so scroll-hiding is active as soon as the ad appears.
            initScrollView();

            mTopstitialView.loadAd(mSmartAd.getSiteId(), mTopstitial.getPageId(), mTopstitial.getFormatId(), true,
                    mTopstitial.getKeywords(), new TopstitialResponseHandler(this));

            mAnalyticsManager.sendPageNormalized(mContext.getString(R.string.xiti_page_topstitial_load));
        }
    }

    /**
     * The wrapper runs the hide logic and then forwards each event to the listener given through
     * setOnScrollListener(); the scrollbar stays hidden while the banner occupies the top.
     */
    void initScrollView() {
        mOnScrollListenerWrapper = new OnScrollListenerWrapper(this);
        mScrollView.setOnScrollListener(mOnScrollListenerWrapper);
        mScrollView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Read on every scroll event, so it can be set or replaced before or after display().
     */
    public void setOnScrollListener(ObservableScrollView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    void setSmartAd(SmartAd smartAd) {
        mSmartAd = smartAd;
    }

    void setTopstitial(Topstitial topstitial) {
        mTopstitial = topstitial;
    }

    /**
     * Reloads the ad settings from configuration on every call and counts the opening only when
     * the settings are valid: both objects present, and the user is not premium or subscribers are
     * allowed. Because it changes the shared counters, call it once per opening.
     */
    public boolean shouldDisplayTopstitial() {
        mSmartAd = mConfigurationManager.getHelper().getSmartAd();
        mTopstitial = mConfigurationManager.getHelper().getTopstitial();

        boolean isTopstitialConfigurationValid =
                mTopstitial != null && (!mPreferencesManager.isPremium() || mTopstitial.shouldDisplayForSubscribers());
        boolean shouldDisplayTopstitial = false;

        if (mSmartAd != null && isTopstitialConfigurationValid) {
            ++sTopstitialOpenCount;
            shouldDisplayTopstitial = canDisplayTopstitial(mTopstitial);
        }

        return shouldDisplayTopstitial;
    }

    private static final class OnScrollListenerWrapper implements ObservableScrollView.OnScrollListener {

        private final WeakReference<TopstitialController> mControllerRef;

        private OnScrollListenerWrapper(TopstitialController topstitialController) {
            mControllerRef = new WeakReference<TopstitialController>(topstitialController);
        }

        @Override
        public void onScroll(int lastX, int lastY) {

            TopstitialController controller = mControllerRef.get();
            if (controller != null) {
                if (controller.mShouldHideTopstitialOnScroll) {
                    final SASBannerView topstitialView = controller.mTopstitialView;
                    // Hides only once the user has scrolled at least the banner's full height, so
                    // the banner is already out of view when it is removed.
                    if (topstitialView.getVisibility() == View.VISIBLE && lastY >= topstitialView.getHeight()) {
                        controller.hideTopstitial();
                    }
                }

                // Forwarded whether or not the banner was just hidden, with the coordinates from
                // before hideTopstitial() reset the scroll.
                ObservableScrollView.OnScrollListener customOnScrollListener = controller.mOnScrollListener;
                if (customOnScrollListener != null) {
                    customOnScrollListener.onScroll(lastX, lastY);
                }
            }
        }
    }

    private static final class TopstitialResponseHandler implements SASAdView.AdResponseHandler {

        private final WeakReference<TopstitialController> mControllerRef;

        private TopstitialResponseHandler(TopstitialController topstitialController) {
            mControllerRef = new WeakReference<TopstitialController>(topstitialController);
        }

        @Override
        public void adLoadingCompleted(SASAdElement baseAdElement) {
            TopstitialController controller = mControllerRef.get();
            if (controller != null) {

                controller.mAnalyticsManager.sendPageNormalized(
                        controller.mContext.getString(R.string.xiti_page_topstitial_success));
            }
        }

        @Override
        public void adLoadingFailed(Exception e) {
            final TopstitialController controller = mControllerRef.get();
            if (controller != null) {

                controller.mAnalyticsManager.sendPageNormalized(
                        controller.mContext.getString(R.string.xiti_page_topstitial_failure));

                // Posted to the main looper so the animation and view changes run on the UI thread
                // whatever thread reports the failure.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new Runnable() {
                    @Override
                    public void run() {
                        controller.animateTopstitialDisappearance();
                    }
                });
            }
        }
    }

    private static final class TopstitialDisappearanceAnimationListener extends AnimatorListenerAdapter {

        private final WeakReference<TopstitialController> mControllerRef;

        private TopstitialDisappearanceAnimationListener(TopstitialController topstitialController) {
            mControllerRef = new WeakReference<TopstitialController>(topstitialController);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            TopstitialController controller = mControllerRef.get();
            if (controller != null) {
                // Stops scroll-based hiding for the rest of this controller's life; the end
                // listener does the hiding instead.
                controller.mShouldHideTopstitialOnScroll = false;
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            TopstitialController controller = mControllerRef.get();
            if (controller != null) {
                controller.hideTopstitial();
            }
        }
    }
}
