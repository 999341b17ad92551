package fr.torralio.user.subscription.model

import org.json.JSONObject

/**
 * The last receipt check: the store purchase it was made for, its answer and when it was made
 * (milliseconds).
 */
class ReceiptData(
    @JvmField val purchaseToken: String?,
    @JvmField val productId: String?,
    @JvmField val receiptInfo: ReceiptInfo?,
    @JvmField val date: Long
) {

    fun toJson(): JSONObject = JSONObject()
        .put("purchase_token", purchaseToken)
        .put("product_id", productId)
        .put("receipt_info", receiptInfo?.toJson())
        .put("date", date)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = ReceiptData(
            json.optString("purchase_token").ifEmpty { null },
            json.optString("product_id").ifEmpty { null },
            json.optJSONObject("receipt_info")?.let { ReceiptInfo.fromJson(it) },
            json.optLong("date", 0L)
        )
    }
}
