// Stand-in for the SmartAdServer SDK's ad view (com.smartadserver.android.library.ui.SASAdView), which Maven
// Central does not serve. Keeps the ad server address, the loading timeout and the state listeners; an ad
// request is answered with no ad (the handler's adLoadingFailed).
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;

import java.util.ArrayList;
import java.util.List;

public class SASAdView extends FrameLayout {

    private static String sBaseUrl;
    private static int sDefaultAdLoadingTimeout;

    private final List<OnStateChangeListener> mStateChangeListeners = new ArrayList<>();

    public SASAdView(Context context) {
        super(context);
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static void setDefaultAdLoadingTimeout(int timeoutMillis) {
        sDefaultAdLoadingTimeout = timeoutMillis;
    }

    public void addStateChangeListener(OnStateChangeListener listener) {
        if (listener != null && !mStateChangeListeners.contains(listener)) {
            mStateChangeListeners.add(listener);
        }
    }

    public void removeStateChangeListener(OnStateChangeListener listener) {
        mStateChangeListeners.remove(listener);
    }

    public void addCloseButton(Object closeButton) {
    }

    /** No ad is served: the handler hears that loading failed, off the caller's frame. */
    public void loadAd(int siteId, String pageId, int formatId, boolean master, String target,
            final AdResponseHandler handler) {
        if (handler != null) {
            final String request = sBaseUrl + " site " + siteId + " page " + pageId + " format " + formatId;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.adLoadingFailed(new Exception("No ad for " + request));
                }
            });
        }
    }

    public boolean handleKeyUpEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
        mStateChangeListeners.clear();
    }

    public interface OnStateChangeListener {
        void onStateChanged(StateChangeEvent stateChangeEvent);
    }

    public interface AdResponseHandler {
        void adLoadingCompleted(SASAdElement adElement);

        void adLoadingFailed(Exception e);
    }

    public static class StateChangeEvent {
        private final int mType;

        public StateChangeEvent(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
