package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import unnamed.ParcelUtils

/**
 * GoogleAdsInterstitialConfiguration's write of its present timeout: the flag, then the value.
 */
internal fun ParcelUtils.writeFlagged(parcel: Parcel, flag: Int, value: Double) = writeIntAndDouble(parcel, flag, value)
