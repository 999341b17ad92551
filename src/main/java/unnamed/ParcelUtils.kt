package unnamed

import android.os.Parcel

/**
 * Writes of a present nullable number: the presence [flag] (1), then the value.
 */
object ParcelUtils {

    @JvmStatic
    fun writeIntAndDouble(parcel: Parcel, flag: Int, value: Double) {
        parcel.writeInt(flag)
        parcel.writeDouble(value)
    }

    @JvmStatic
    fun writeNullableFloat(parcel: Parcel, flag: Int, value: Float) {
        parcel.writeInt(flag)
        parcel.writeFloat(value)
    }
}
