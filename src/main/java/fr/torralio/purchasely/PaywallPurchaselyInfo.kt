package fr.torralio.purchasely

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.PaywallType

/**
 * The Purchasely paywall to show: a placement id or a presentation id, as type says.
 */
@Parcelize
data class PaywallPurchaselyInfo(
    val type: PaywallType,
    val id: String
) : Parcelable
