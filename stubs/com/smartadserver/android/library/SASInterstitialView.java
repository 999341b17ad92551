// Stand-in for the SmartAdServer SDK's interstitial (com.smartadserver.android.library.SASInterstitialView),
// which Maven Central does not serve: an ad view that never has an ad to show (see SASAdView).
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {

    public SASInterstitialView(Context context) {
        super(context);
    }
}
