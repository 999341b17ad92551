package com.torralio.morning.article.model

import android.os.Parcel
import unnamed.MarginUtils
import unnamed.ParcelUtils

/** Writes [flag] and the size of [map], then gives its entries to write. */
fun MarginUtils.l(parcel: Parcel, flag: Int, map: Map<*, *>): Iterator<Map.Entry<*, *>> = writeMapHeader(parcel, flag, map)

/** Writes [flag], then [value]. */
fun ParcelUtils.y(parcel: Parcel, flag: Int, value: Double) = writeIntAndDouble(parcel, flag, value)
