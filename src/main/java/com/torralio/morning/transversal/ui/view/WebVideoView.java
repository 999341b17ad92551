package com.torralio.morning.transversal.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A web view that can play embedded videos fullscreen, with rotation enabled while in fullscreen.
 */
public class WebVideoView extends WebView {

    public ScrollListener scrollListener;

    public boolean fullscreen;

    /**
     * Filled in initWebView from the window, so every constructor needs an Activity context or the
     * cast fails.
     */
    public FrameLayout decorView;

    public WebChromeClient.CustomViewCallback customViewCallback;

    public FrameLayout fullscreenContainer;

    public WebVideoView(final Context context) {
        super(context);
        initWebView();
    }

    public WebVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public WebVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                        final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView();
    }

    public static void attachVideoView(final WebVideoView webVideoView, final View video) {
        webVideoView.setupVideoLayout(video);
    }

    /**
     * Wraps the video in a black container that fills the decor view, and unlocks rotation for as
     * long as it is shown.
     */
    private void setupVideoLayout(final View webVideoView) {
        // Add the video element to the fullscreen container
        fullscreenContainer = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Acting on release only, so one press exits once. Other keys go to the normal
                // dispatch.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                        .ACTION_UP) {
                    exitFullscreen();
                    return true;
                }

                return super.dispatchKeyEvent(event);
            }
        };
        fullscreenContainer.setBackgroundResource(android.R.color.black);
        fullscreenContainer.addView(webVideoView);
        final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fullscreenLayoutParams.gravity = Gravity.CENTER;
        decorView.addView(fullscreenContainer, fullscreenLayoutParams);

        // Let the user rotate the screen while in fullscreen
        fullscreen = true;
        ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * The fullscreen flag makes this a no-op when nothing is shown. It detaches the container,
     * tells the WebView the custom view is gone, then restores the default volume stream and
     * portrait lock.
     */
    public void exitFullscreen() {
        if (fullscreen) {
            decorView.removeView(fullscreenContainer);

            // The callback is the one stored by onShowCustomView.
            customViewCallback.onCustomViewHidden();

            ((Activity)getContext()).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreen = false;
        }
    }

    /**
     * The article pager's back key name for {@link #exitFullscreen}.
     */
    public void hideCustomView() {
        exitFullscreen();
    }

    /**
     * The article page's name for {@link #exitFullscreen}.
     */
    public void hideVideoView() {
        exitFullscreen();
    }

    /**
     * Embedded players need JavaScript, and the chrome client is what receives the fullscreen
     * requests.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // Get the activity's decor view to add a fullscreen view on top of the decor view
        decorView = (FrameLayout) ((Activity)getContext()).getWindow().getDecorView();

        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        setWebChromeClient(new VideoChromeClient());
    }

    /**
     * Reports the new position to the listener, if one is set.
     */
    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrolled(newX, newY);
        }
    }

    /**
     * The back key on an article page: a video shown full screen is closed first; otherwise the
     * page is emptied and its activity finished.
     */
    public void handleBackPress(Activity activity) {
        if (fullscreen) {
            exitFullscreen();
        } else if (activity != null) {
            loadUrl("");
            activity.finish();
        }
    }

    /**
     * The article page's name for {@link #fullscreen}.
     */
    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * A WebChromeClient that shows embedded videos fullscreen on top of the activity's decor view.
     */
    public final class VideoChromeClient extends WebChromeClient {

        public VideoChromeClient() {
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Shown by the WebView while video is loading.
            final ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            return progressBar;
        }

        @Override
        public void onHideCustomView() {
            exitFullscreen();
        }

        @Override
        public void onShowCustomView(final View webVideoView, final CustomViewCallback
                customViewCallback) {
            super.onShowCustomView(webVideoView, customViewCallback);

            ((Activity)getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // Keep a reference to the custom view callback so that we can tell when
            // the video is closed later
            fullscreen = true;
            WebVideoView.this.customViewCallback = customViewCallback;
            // Only FrameLayout custom views are moved into the fullscreen container.
            if(webVideoView instanceof FrameLayout) {
                attachVideoView(WebVideoView.this, webVideoView);
            }
        }
    }

    public interface ScrollListener {
        /**
         * Called when the scroll position of the web view changes.
         *
         * @param x The new horizontal scroll position.
         * @param y The new vertical scroll position.
         */
        void onScrolled(int x, int y);
    }

    /**
     * The article pages' name for {@link ScrollListener}: {@link #onScroll} is called for
     * {@link ScrollListener#onScrolled}.
     */
    public interface OnScrollListener extends ScrollListener {
        void onScroll(int x, int y);

        @Override
        default void onScrolled(int x, int y) {
            onScroll(x, y);
        }
    }

}
