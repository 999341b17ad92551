package com.torralio.fr.uikit.illustration

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.Dimensions
import unnamed.Logger
import unnamed.ParcelUtils
import unnamed.SizeListener
import unnamed.TemplateRenderer

/**
 * ReusableIllustration packaged information extracted from Illustration API JSON object.
 */
open class ReusableIllustration(
    val tags: List<String>? = null,
    val urlTemplate: String? = null,
    val alternateUrlTemplate: String? = null,
    val maxWidth: Float? = null,
    val maxHeight: Float? = null,
    val ratio: Float? = null,
    val caption: String? = null,
    val altText: String? = null,
    val copyright: String? = null,
    var rawJSON: HashMap<String, Any?>
) : Parcelable {
    /**
     * Returns the API ratio, defaulting to 1.5 - a 3/2 ratio
     */
    val ratioOrDefault: Float
        get() = ratio ?: 1.5f

    /**
     * buildUrl applies custom sizing adjustment to rawJSON.
     * Then the updated rawJSON is used to build the Illustration URL and is returned as Uri.
     * Rendering errors are sent to Crashlytics.
     *
     * @param size          current view size to be used in rawJSON
     * @param density       adjust size based on device media density
     * @param isDesat       (is monochrome API value) if true look for alternateUrl on rawJSON
     * @param listener      canBe null
     * @return the illustration Uri, or null if it can't be built
     */
    fun buildUrl(size: Dimensions, density: Float, isDesat: Boolean,
                 listener: SizeListener?): Uri? {
        // Uses the alternate template only when desaturated and present, otherwise urlTemplate.
        val url = if (isDesat && null != alternateUrlTemplate) alternateUrlTemplate else urlTemplate
        if (null == url) return null;

        // Density is capped at 2.5, e.g. 100x60 at density 3 gives 250x150.
        var fullSize: Dimensions = Dimensions(size.width * Math.min(density, 2.5f),
            size.height * Math.min(density, 2.5f))

        // Clamp image size if too big
        if (null != maxWidth && fullSize.width > maxWidth) {
            // Keeps the aspect ratio, e.g. 250x150 with maxWidth 200 gives 200x120. The height
            // clamp runs afterwards, so both bounds hold.
            fullSize = Dimensions(maxWidth, maxWidth * fullSize.height / fullSize.width)
        }
        if (null != maxHeight && fullSize.height > maxHeight) {
            fullSize = Dimensions(maxHeight * fullSize.width / fullSize.height, maxHeight)
        }

        // rawJSON is changed in place, and the template reads width and height from it as
        // truncated integers.
        rawJSON["width"] = fullSize.width.toInt()
        rawJSON["height"] = fullSize.height.toInt()

        // The listener gets the size before rendering, so it is called even when rendering fails.
        listener?.onSizeChanged(fullSize.width.toInt(), fullSize.height.toInt())

        return try {
            TemplateRenderer.get()
                .withStrict(false)
                .withPrefix("")
                .withTemplate(url)
                .render(rawJSON)?.let { Uri.parse(it) }
        } catch (e: Exception) {
            val errorMessage = "Error: ${e.message} - Rendering Illustration url from template $url failed."
            // A Crashlytics failure is caught so that buildUrl still returns null instead of
            // throwing.
            try {
                FirebaseCrashlytics.getInstance().log(errorMessage)
            } catch (e: Exception) {
                Logger.error("[Crashlytics] $e")
            }
            null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(tags)
        out.writeString(urlTemplate)
        out.writeString(alternateUrlTemplate)
        // A present float gets a flag of 1 before its value, and null writes only a 0 flag. This
        // order must match createFromParcel's reads exactly.
        if (null != maxWidth) {
            ParcelUtils.writeNullableFloat(out, 1, maxWidth)
        } else {
            out.writeInt(0)
        }

        if (null != maxHeight) {
            ParcelUtils.writeNullableFloat(out, 1, maxHeight)
        } else {
            out.writeInt(0)
        }

        if (null != ratio) {
            ParcelUtils.writeNullableFloat(out, 1, ratio)
        } else {
            out.writeInt(0)
        }

        out.writeString(caption)
        out.writeString(altText)
        out.writeString(copyright)

        // The map is written as its size followed by each key and value
        out.writeInt(rawJSON.size)
        for ((k, v) in rawJSON) {
            out.writeString(k)
            // writeValue throws at runtime for a value of a type Parcel cannot write.
            out.writeValue(v)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReusableIllustration> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ReusableIllustration {
                // Reads must follow exactly the order in which writeToParcel writes.
                val tags = source.createStringArrayList()
                val urlTemplate = source.readString()
                val alternateUrlTemplate = source.readString()

                // Nullable floats are preceded by a presence flag
                val maxWidth: Float? = if (0 == source.readInt()) null else source.readFloat()
                val maxHeight: Float? = if (0 == source.readInt()) null else source.readFloat()
                val ratio: Float? = if (0 == source.readInt()) null else source.readFloat()

                val caption = source.readString()
                val altText = source.readString()
                val copyright = source.readString()

                val size = source.readInt()
                val map: HashMap<String?, Any?> = HashMap(size)
                for (i in 0 until size) {
                    // Nested values are read with this class's class loader.
                    map[source.readString()] = source.readValue(ReusableIllustration::class.java.classLoader)
                }
                return ReusableIllustration(tags, urlTemplate, alternateUrlTemplate, maxWidth, maxHeight, ratio, caption,
                    altText, copyright, map as HashMap<String, Any?>)
            }

            override fun newArray(size: Int): Array<ReusableIllustration?> = arrayOfNulls(size)
        }
    }
}
