package com.torralio.morning.transversal.manager

import android.content.Context
import android.graphics.Typeface
import com.torralio.android.account.ui.TextSize
import com.torralio.android.account.ui.TextStyleManagerInterface
import java.util.HashMap
import javax.inject.Inject

class TypefaceManager @Inject constructor(private val mContext: Context) : TextStyleManagerInterface {

    /**
     * Cache keyed by asset path, so each font file is loaded from assets at most once per manager
     * instance.
     */
    private val mTypefaceMap: MutableMap<String, Typeface> = HashMap()

    /**
     * Enum class that lists the available custom typefaces.
     */
    enum class CustomTypeface constructor(// Constant enum value.
            internal val mValue: Int,
            // Typeface asset file path.
            internal val mTypefaceFilePath: String) {

        // The numeric values are looked up by fromValue and must stay unique. Paths are relative
        // to the assets folder.
        ROBOTO_LIGHT(1, "font/ttf/Roboto-Light.ttf"),
        ROBOTO_MEDIUM(2, "font/ttf/Roboto-Medium.ttf"),
        BENTO_SAN_CON_MED(3, "font/ttf/BentoSanConMed.ttf"),
        THE_SERIF_HP4SE(4, "font/otf/TheSerif-HP4SeLig.otf"),
        THE_SERIF_HP4SE_IT(5, "font/otf/TheSerif-HP4SeLigIT.otf"),
        THE_SERIF_HP7_BOLD(6, "font/otf/TheSerif-HP7Bld.otf"),
        THE_SANS_OS_F_SEMI_LIGHT(7, "font/otf/TheSansOsF-SemiLight.otf"),
        THE_SANS_OS_F_BOLD(8, "font/otf/TheSansOsF-Bold.otf");

        companion object {

            /**
             * Gets the custom typeface associated to a constant enum value.
             *
             * @param value The constant enum value.
             *
             * @return The custom typeface, or `null`.
             */
            internal fun fromValue(value: Int): CustomTypeface? {
                // Returns null for a value no constant carries.
                var customTypeface: CustomTypeface? = null
                val customTypefaces = CustomTypeface.values()

                for (tmpCustomTypeface in customTypefaces) {
                    if (tmpCustomTypeface.mValue == value) {
                        customTypeface = tmpCustomTypeface
                        break
                    }
                }

                return customTypeface
            }
        }
    }

    /**
     * Gets the typeface for a given custom typeface.
     *
     * @param customTypeface The custom typeface.
     *
     * @return The corresponding typeface, or `null`.
     */
    fun getTypeface(customTypeface: CustomTypeface): Typeface? {
        val typefaceFilePath = customTypeface.mTypefaceFilePath

        // The map only ever holds non-null typefaces, so after this block the lookup below always
        // finds an entry.
        if (!mTypefaceMap.containsKey(typefaceFilePath)) {
            val typeface = Typeface.createFromAsset(mContext.assets, typefaceFilePath)
            mTypefaceMap[typefaceFilePath] = typeface
        }

        return mTypefaceMap[typefaceFilePath]
    }

    /**
     * Gets a typeface by the value of the custom typeface of the enum class.
     *
     * @param customTypefaceValue The value of the custom typeface.
     *
     * @return The corresponding typeface, or `null`.
     */
    fun getTypeface(customTypefaceValue: Int): Typeface? {
        var typeface: Typeface? = null
        // An unknown value gives null rather than an exception.
        val customTypeface = CustomTypeface.fromValue(customTypefaceValue)
        if (customTypeface != null) {
            typeface = getTypeface(customTypeface)
        }

        return typeface
    }

    override fun restoreSystemTextSize(context: Context): String {
        TODO("not implemented")
    }

    override fun enableCustomTextSize() {
        TODO("not implemented")
    }

    override fun shouldUseDefaultTextSize(): Boolean {
        TODO("not implemented")
    }

    override fun getTextSize(context: Context): Int {
        TODO("not implemented")
    }

    override fun setTextSize(textSizeClassName: String) {
        TODO("not implemented")
    }

    override fun defaultSizeableFont(): Typeface {
        TODO("not implemented")
    }

    override fun getTitleFont(): Typeface {
        // Cannot be null here, because getTypeface(CustomTypeface) stores the loaded typeface
        // before returning it.
        return getTypeface(CustomTypeface.ROBOTO_MEDIUM)!!
    }

    override fun getSubTitleFont(): Typeface {
        return getTypeface(CustomTypeface.ROBOTO_LIGHT)!!
    }

    override fun getTextSizes(): List<TextSize> {
        TODO("not implemented")
    }
}
