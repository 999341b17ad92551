/*
 * Gathers subscription settings, mostly nested Parcelable configurations plus two string
 * collections and a teaser text, bound to JSON keys for Moshi, and writes them to a Parcel in
 * declaration order. unicIds is a body property copied from productsIds, so neither writeToParcel
 * nor the data-class equals, copy and toString include it; it is rebuilt from productsIds whenever
 * an instance is constructed.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.torralio.morning.refonte.configuration.model.subscription.ReceiptCheckConfiguration
import com.torralio.morning.refonte.configuration.model.subscription.UrlsSubscriptionConfiguration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.SubscriptionParcelCreator

@JsonClass(generateAdapter = true)
data class SubscriptionConfiguration(
  @Json(name = "urls") val urls: UrlsSubscriptionConfiguration? = null,
  @Json(name = "receipt_check") val receiptCheck: ReceiptCheckConfiguration? = null,
  @Json(name = "products_ids") val productsIds: Collection<String>? = null,
  @Json(name = "offer_change_product_codes") val offerChangeProductCodes
      : Collection<String>? = null,
  @Json(name = "backward_compatible_tags") val backwardCompatibleTags: BackwardCompatibleTags?
      = null,
  @Json(name = "teaser_message") val teaserMessage: String? = null,
  @Json(name = "kiosk_header") val kiosk: SubscriptionKiosk? = null,
  @Json(name = "selection_card") val selection: SubscriptionSelection? = null,
  @Json(name = "user_selection_footer") val userSelection: FooterSubscriptionData? = null,
  @Json(name = "deeplinks") val deeplinks: DeeplinksConfiguration? = null
) : Parcelable {

  /** The store's product ids ([productsIds]), as the pages' analytics vars read them. */
  @JvmField
  val unicIds: Collection<String>? = productsIds

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Nested objects are written in place with their own writeToParcel after a 0/1 presence flag
    // and without a class name, so the reader has to know each type and consume the flag first.
    if (urls == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      urls.writeToParcel(out, flags)
    }
    if (receiptCheck == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      receiptCheck.writeToParcel(out, flags)
    }
    // Parcel.writeValue prefixes a type tag, so these collections, null included, need no separate
    // presence flag.
    out.writeValue(productsIds)
    out.writeValue(offerChangeProductCodes)
    if (backwardCompatibleTags == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      backwardCompatibleTags.writeToParcel(out, flags)
    }
    out.writeString(teaserMessage)
    if (kiosk == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      kiosk.writeToParcel(out, flags)
    }
    if (selection == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      selection.writeToParcel(out, flags)
    }
    if (userSelection == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      userSelection.writeToParcel(out, flags)
    }
    // deeplinks is the last field, so a null one ends the parcel right after its flag.
    if (deeplinks == null) {
      out.writeInt(0)
      return
    }
    out.writeInt(1)
    deeplinks.writeToParcel(out, flags)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<SubscriptionConfiguration> =
        SubscriptionParcelCreator(11) as Parcelable.Creator<SubscriptionConfiguration>
  }
}
