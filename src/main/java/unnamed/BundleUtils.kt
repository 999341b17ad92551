package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * Reads of a Bundle that work the same on every API level.
 */
object BundleUtils {

    /**
     * The value under [key] when it is a [clazz], else null.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> parcelable(bundle: Bundle, key: String, clazz: Class<T>): T? = getParcelable(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle, key: String, clazz: Class<T>): ArrayList<T>? =
        BundleCompat.getParcelableArrayList(bundle, key, clazz)

    /**
     * Opens the user's mail app on a new mail to [mail] with [subject] and [body].
     */
    @JvmStatic
    fun sendEmail(activity: Activity, mail: String, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(intent)
    }

    /**
     * Starts [intent] from [context]; false when no app can take it.
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent, options: Bundle? = null): Boolean =
        try {
            context.startActivity(intent, options)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
}
