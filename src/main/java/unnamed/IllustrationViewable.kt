package unnamed

import android.os.Parcelable

/**
 * An image that ImageFullScreenActivity can show: its address on the network, else its local file,
 * with the legend and the credit written under it. Passed to the activity as a Parcelable extra.
 */
interface IllustrationViewable : Parcelable {
    val imageUrl: String?
    val imageUri: String?
    val legend: String?
    val credit: String?
}
