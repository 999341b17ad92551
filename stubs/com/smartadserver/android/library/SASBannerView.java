// Stand-in for the SmartAdServer SDK's banner (com.smartadserver.android.library.SASBannerView), which Maven Central
// does not serve: the classic article's topstitial view, an ad view that never has an ad to show (see SASAdView).
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASBannerView extends SASAdView {

    public SASBannerView(Context context) {
        super(context);
    }
}
