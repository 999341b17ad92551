package com.torralio.morning.transversal.ui.listener;

/**
 * Receives the outcome of an interstitial display: either a load error or the end of the display.
 */
public interface OnDisplayInterstitialListener {
    /**
     * Called when an error happened to load the interstitial
     */
    void onDisplayError();

    /**
     * Called when the interstitial display is finished
     */
    void onDisplayFinish();
}
