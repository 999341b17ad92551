/*
 * Loads a full-screen interstitial ad as a splash and reports how it ends. display() sets the ad
 * SDK's global base URL and timeout, builds the view, attaches a state listener and a response
 * handler, then starts the load. Both callbacks report through one wrapper that sends an analytics
 * page and then forwards to the caller's listener. A finish comes from the state listener and an
 * error from a failed load. The lifecycle and key methods act only once display() or
 * setInterstitialView has set the view; before that they do nothing.
 */
package com.torralio.morning.transversal.ui.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.configuration.model.Interstitial;
import com.torralio.morning.configuration.model.SmartAd;
import com.torralio.morning.transversal.ui.listener.OnDisplayInterstitialListener;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class InterstitialController {

    private SASInterstitialView mInterstitialView;
    /**
     * The same instance is removed in onPause and re-added in onResume, so it must stay the one
     * attached to the view.
     */
    private OnAdStateChangeListener mOnAdStateChangeListener;

    public void display(Context context,
            AnalyticsManager analyticsManager,
            SmartAd smartAd,
            final Interstitial splash,
            OnDisplayInterstitialListener listener) {

        final OnDisplayInterstitialListenerWrapper interstialListener =
                new OnDisplayInterstitialListenerWrapper(context, analyticsManager, listener);

        // Both setters are static, so they apply to every ad view in the process, and they must
        // run before loadAd below to affect this load.
        SASAdView.setBaseUrl(smartAd.getBaseUrl());
        // A timeout of 0 keeps whatever default the SDK already has; otherwise seconds become
        // milliseconds, e.g. 5 becomes 5000.
        if (splash.getTimeout() != 0) {
            SASAdView.setDefaultAdLoadingTimeout((int) TimeUnit.SECONDS.toMillis(splash.getTimeout()));
        }

        mInterstitialView = newSASInterstitialView(context);
        mInterstitialView.setBackgroundColor(Color.BLACK);

        mOnAdStateChangeListener = new OnAdStateChangeListener(interstialListener);
        mInterstitialView.addStateChangeListener(mOnAdStateChangeListener);
        mInterstitialView.addCloseButton(null);
        // The response handler reports only failures; a successful load is only logged, and the
        // finish signal comes later from the state listener.
        mInterstitialView.loadAd(smartAd.getSiteId(), splash.getPageId(), splash.getFormatId(), true,
                splash.getKeywords(), new SplashResponseHandler(interstialListener));

        // Sent as soon as the load starts, before and regardless of its outcome.
        analyticsManager.sendPageNormalized(context.getString(R.string.xiti_page_interstial_load));
    }

    public void onResume() {
        if (mInterstitialView != null) {
            mInterstitialView.addStateChangeListener(mOnAdStateChangeListener);
        }
    }

    /**
     * Detaching the listener while paused means state changes in that window never reach
     * onDisplayFinish.
     */
    public void onPause() {
        if (mInterstitialView != null) {
            mInterstitialView.removeStateChangeListener(mOnAdStateChangeListener);
        }
    }

    public void onDestroy() {
        if (mInterstitialView != null) {
            mInterstitialView.onDestroy();
        }
    }

    public void onKeyUp(int keyCode, KeyEvent event) {
        if (mInterstitialView != null) {
            mInterstitialView.handleKeyUpEvent(keyCode, event);
        }
    }


    /**
     * Package-private factory, so a subclass can supply its own view instead of a new one.
     */
    SASInterstitialView newSASInterstitialView(Context context) {
        return new SASInterstitialView(context);
    }


    /**
     * Replaces the view without going through display(), so the lifecycle methods act on the given
     * object.
     */
    void setInterstitialView(SASInterstitialView interstitialView) {
        mInterstitialView = interstitialView;
    }

    void setOnAdStateChangeListener(OnAdStateChangeListener onAdStateChangeListener) {
        mOnAdStateChangeListener = onAdStateChangeListener;
    }

    static class OnAdStateChangeListener implements SASAdView.OnStateChangeListener {

        private final OnDisplayInterstitialListener mOnDisplayInterstitialListener;
        /**
         * -1 matches no state, so the first event can never count as the 0-to-1 transition: a
         * first event of 1 does nothing, while events 0 then 1 fire onDisplayFinish on the second.
         */
        private int mPreviousState = -1;

        OnAdStateChangeListener(OnDisplayInterstitialListener onDisplayInterstitialListener) {
            mOnDisplayInterstitialListener = onDisplayInterstitialListener;
        }

        @Override
        public void onStateChanged(@NonNull SASAdView.StateChangeEvent stateChangeEvent) {
            int newState = stateChangeEvent.getType();
            // the display is finished on state 2, or on a transition from state 0 to state 1
            if (newState == 2
                    || (mPreviousState == 0 && newState == 1)) {
                mOnDisplayInterstitialListener.onDisplayFinish();
            }
            // Stored after the check so the next event is compared against this one.
            mPreviousState = newState;
        }
    }

    static class SplashResponseHandler implements SASAdView.AdResponseHandler {

        private final OnDisplayInterstitialListener mOnDisplayInterstitialListener;

        SplashResponseHandler(OnDisplayInterstitialListener onDisplayInterstitialListener) {
            mOnDisplayInterstitialListener = onDisplayInterstitialListener;
        }

        @Override
        public void adLoadingCompleted(SASAdElement sasAdElement) {
            Timber.i("Splash loading completed");
        }

        @Override
        public void adLoadingFailed(Exception e) {
            Timber.i(e, "Splash loading failed");
            // Posting to the main looper runs onDisplayError, with its analytics and the caller's
            // code, on the main thread whichever thread the SDK reports the failure on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mOnDisplayInterstitialListener.onDisplayError();
                }
            });
        }
    }

    /**
     * Wraps the caller's listener so each outcome first sends its analytics page; the caller's
     * listener may be null, in which case only the analytics run.
     */
    static class OnDisplayInterstitialListenerWrapper implements OnDisplayInterstitialListener {

        private final Context mContext;
        private final AnalyticsManager mAnalyticsManager;
        private final OnDisplayInterstitialListener mInterstitialListener;

        OnDisplayInterstitialListenerWrapper(Context context,
                AnalyticsManager analyticsManager,
                OnDisplayInterstitialListener interstitialListener) {

            mContext = context;
            mAnalyticsManager = analyticsManager;
            mInterstitialListener = interstitialListener;
        }

        @Override
        public void onDisplayFinish() {
            mAnalyticsManager.sendPageNormalized(mContext.getString(R.string.xiti_page_interstial_success));
            if (mInterstitialListener != null) {
                mInterstitialListener.onDisplayFinish();
            }
        }

        @Override
        public void onDisplayError() {
            mAnalyticsManager.sendPageNormalized(mContext.getString(R.string.xiti_page_interstial_failure));
            if (mInterstitialListener != null) {
                mInterstitialListener.onDisplayError();
            }
        }
    }
}
