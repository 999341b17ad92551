// Stand-in for the in-app billing v3 helper's purchase: the store's purchase JSON, read field by field.
// No store is bound on this machine (see IabHelper), so none is ever made.
package com.torralio.android.billing.billingchannel.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String mOriginalJson;
    private final JSONObject mJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    public long getPurchaseTime() {
        return mJson.optLong("purchaseTime");
    }

    public int getPurchaseState() {
        return mJson.optInt("purchaseState");
    }

    public String getDeveloperPayload() {
        return mJson.optString("developerPayload");
    }

    public String getToken() {
        return mJson.optString("token", mJson.optString("purchaseToken"));
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
