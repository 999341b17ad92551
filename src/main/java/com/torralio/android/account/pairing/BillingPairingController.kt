package com.torralio.android.account.pairing

import android.content.Context
import com.torralio.android.account.AccountHelper
import com.torralio.android.account.pairing.model.response.PairingResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pairs a store purchase (product and purchase token) with the signed-in account.
 */
class BillingPairingController(private val context: Context, private val accountHelper: AccountHelper) {

    private var pairingListener: BillingPairingListener? = null

    fun setPairingListener(listener: BillingPairingListener?) {
        pairingListener = listener
    }

    fun startPairingWithPurchase(url: String, productId: String?, purchaseToken: String?) {
        val params = hashMapOf(
                "product_id" to productId.orEmpty(),
                "token" to purchaseToken.orEmpty(),
                "package_name" to context.packageName)
        val pairingCallback = PairingCallback(pairingListener)
        accountHelper.accountRetrofitService.associateReceipt(url, params).enqueue(object : Callback<ResponseBody> {
            @Suppress("UNCHECKED_CAST")
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                pairingCallback.onResponse(call as Call<PairingResponse>,
                        if (response.isSuccessful) Response.success(PairingResponse(), response.raw())
                        else Response.error(response.errorBody()!!, response.raw()))
            }

            @Suppress("UNCHECKED_CAST")
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                pairingCallback.onFailure(call as Call<PairingResponse>, t)
            }
        })
    }
}
