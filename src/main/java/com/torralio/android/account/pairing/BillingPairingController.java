/*
 * Sends a store purchase's product id, token and the app's package name to the account services'
 * pairing URL, then hands the outcome to a PairingCallback built around the current pairing
 * listener. The raw ResponseBody answer is turned into a Response<PairingResponse>. A success
 * carries an empty PairingResponse and a failure keeps the error body, so PairingCallback reads
 * both the same way.
 */
package com.torralio.android.account.pairing;

import android.content.Context;

import com.torralio.android.account.AccountHelper;
import com.torralio.android.account.pairing.model.response.PairingResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs a store purchase (product and purchase token) with the signed-in account.
 */
public class BillingPairingController {

    private final Context mContext;
    private final AccountHelper mAccountHelper;
    private BillingPairingListener mPairingListener;

    public BillingPairingController(Context context, AccountHelper accountHelper) {
        mContext = context;
        mAccountHelper = accountHelper;
    }

    public BillingPairingListener getPairingListener() {
        return mPairingListener;
    }

    public void setPairingListener(BillingPairingListener pairingListener) {
        mPairingListener = pairingListener;
    }

    @SuppressWarnings("unchecked")
    public void startPairingWithPurchase(String url, String productId, String purchaseToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("token", purchaseToken);
        params.put("package_name", mContext.getPackageName());
        // The listener is captured here, so a setPairingListener call made after this does not
        // reach the pending request's callback.
        final PairingCallback pairingCallback = new PairingCallback(mPairingListener);
        mAccountHelper.getAccountRetrofitService().associateReceipt(url, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The call is cast to the type PairingCallback expects. Only its type parameter
                // differs, and erasure leaves that cast unchecked.
                pairingCallback.onResponse((Call<PairingResponse>) (Call<?>) call, response.isSuccessful()
                        ? Response.success(new PairingResponse(), response.raw())
                        : Response.<PairingResponse>error(response.errorBody(), response.raw()));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pairingCallback.onFailure((Call<PairingResponse>) (Call<?>) call, t);
            }
        });
    }
}
