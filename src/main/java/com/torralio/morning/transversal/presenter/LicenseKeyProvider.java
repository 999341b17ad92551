package com.torralio.morning.transversal.presenter;

import android.content.Context;

import com.torralio.android.billing.initialization.BillingKeyProvider;
import com.torralio.morning.R;

/**
 * LicenseKeyProvider
 */
public class LicenseKeyProvider implements BillingKeyProvider {

    private final Context mContext;

    public LicenseKeyProvider(Context context) {
        mContext = context;
    }

    @Override
    public String getBase64ObfuscatedLicenceKey() {
        // Returns the resource exactly as stored; no decoding happens here.
        return mContext.getString(R.string.app_purchase_license_key);
    }

    @Override
    public String getObfuscationKey() {
        return mContext.getString(R.string.app_purchase_obfuscation_key);
    }
}
