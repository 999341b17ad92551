/*
 * Describes an illustration that comes either from bundled drawables named in assetNames or from a
 * Mustache URL template, and makes it Parcelable. writeToParcel and createFromParcel must handle
 * the fields in the same order. buildIllustrationUri picks a template, fits the requested size
 * within maxWidth and maxHeight, adds that size to rawJSON and renders the URL.
 */
package fr.torralio.uikit.illustration

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.samskivert.mustache.Mustache
import unnamed.CrashlyticsLogger
import unnamed.IllustrationSize
import unnamed.Logger
import unnamed.ParcelWriter
import unnamed.TemplateParamsHelper

open class ReusableIllustration(
    open val assetNames: List<String>? = null,
    open val urlTemplate: String? = null,
    open val urlDarkTemplate: String? = null,
    open val maxWidth: Float? = null,
    open val maxHeight: Float? = null,
    open val ratio: Float? = null,
    open val title: String? = null,
    open val caption: String? = null,
    open val credits: String? = null,
    open val rawJSON: HashMap<String, Any?>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here is the wire format. Adding or reordering a field requires the same
     * change in createFromParcel, or every later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(assetNames)
        out.writeString(urlTemplate)
        out.writeString(urlDarkTemplate)
        // Nullable floats are written as a presence flag followed by the value
        val maxWidth = maxWidth
        if (maxWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxWidth)
        }
        val maxHeight = maxHeight
        if (maxHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(maxHeight)
        }
        val ratio = ratio
        if (ratio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratio)
        }
        out.writeString(title)
        out.writeString(caption)
        out.writeString(credits)
        val rawJSON = rawJSON
        out.writeInt(rawJSON.size)
        for (entry in rawJSON.entries) {
            ParcelWriter.writeMapEntry(out, entry.key, entry)
        }
    }

    class ParcelableCreator : Parcelable.Creator<ReusableIllustration> {
        override fun createFromParcel(parcel: Parcel) = ReusableIllustration(
            assetNames = parcel.createStringArrayList(),
            urlTemplate = parcel.readString(),
            urlDarkTemplate = parcel.readString(),
            maxWidth = if (parcel.readInt() == 0) null else parcel.readFloat(),
            maxHeight = if (parcel.readInt() == 0) null else parcel.readFloat(),
            ratio = if (parcel.readInt() == 0) null else parcel.readFloat(),
            title = parcel.readString(),
            caption = parcel.readString(),
            credits = parcel.readString(),
            rawJSON = parcel.readInt().let { count ->
                HashMap<String, Any?>(count).also {
                    for (i in 0 until count) {
                        // Each entry is read as a non-null string key followed by a readValue
                        // value, so writeMapEntry must write entries in that shape. A null key
                        // throws here.
                        it[parcel.readString()!!] = parcel.readValue(ReusableIllustration::class.java.classLoader)
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ReusableIllustration>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReusableIllustration> = ParcelableCreator()
    }

    /**
     * getIdentifier returns 0 for a name with no drawable, so the first non-zero id wins. The
     * result is null when assetNames is null or empty, or when no name resolves.
     */
    fun findFirstDrawableId(context: Context): Int? {
        return assetNames?.map { context.resources.getIdentifier(it, "drawable", context.packageName) }
            ?.firstOrNull { it != 0 }
    }

    fun buildIllustrationUri(size: IllustrationSize, factor: Float, useDarkRatio: Boolean): Uri? {
        // Select the right template
        val template: String = when {
            // The dark template is chosen only when it is requested and present. Otherwise the
            // light one is used, and if that is null, no URI is built.
            useDarkRatio && urlDarkTemplate != null -> urlDarkTemplate
            else -> urlTemplate
        } ?: return null

        // This is only an upper cap: a factor of 3 becomes 2.5, while 1.5 or values below 1 pass
        // unchanged.
        val finalFactor = minOf(factor, 2.5f)

        // Restrict to 2.5
        var targetSize = IllustrationSize(size.width * finalFactor, size.height * finalFactor)
        val optimalWidthDp = maxWidth
        val optimalHeightDp = maxHeight

        // Scale down size if needed
        if (optimalWidthDp != null && targetSize.width > optimalWidthDp) {
            targetSize = IllustrationSize(
                optimalWidthDp,
                optimalWidthDp * targetSize.height / targetSize.width
            )
        }

        if (optimalHeightDp != null && targetSize.height > optimalHeightDp) {
            targetSize = IllustrationSize(
                optimalHeightDp * targetSize.width / targetSize.height,
                optimalHeightDp
            )
        }

        // The computed dimensions are added to the template parameters
        val params = rawJSON.apply {
            // apply returns the receiver, so params is rawJSON itself, not a copy. Sizes are
            // truncated to Int, so 160.7 becomes 160.
            TemplateParamsHelper.putIntValues(targetSize.width.toInt(), this, "width", targetSize.height.toInt(), "height")
        }

        val tmp = try {
            Mustache.compiler().compile(template).execute(params)?.also {
                // This return exits buildIllustrationUri directly, so the code after the try runs
                // only when execute returns null.
                return Uri.parse(it)
            }
        } catch (e: Exception) {
            val message = "Error: ${e.message} - Rendering Illustration url from template $template failed."
            // Crashlytics failures are caught separately, so logging the render error never
            // prevents the null return below.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (error: Exception) {
                CrashlyticsLogger.error("[Crashlytics] $error")
            }
            Logger.error("Rendering Illustration url from template $template failed.")
            return null
        }
        Logger.error("Invalid illustration URL: $tmp")
        return null
    }
}
