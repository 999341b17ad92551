package com.torralio.android.account.ui

import android.content.Context
import android.graphics.Typeface

/**
 * Text size and font choices used by the display preferences screen and the account screens.
 */
interface TextStyleManagerInterface {

    /** Goes back to the system text size. */
    fun restoreSystemTextSize(context: Context): String

    /** Switches from the system text size to the size picked in [getTextSizes]. */
    fun enableCustomTextSize()

    /** True while the system text size is used. */
    fun shouldUseDefaultTextSize(): Boolean

    /** Current text size in dp. */
    fun getTextSize(context: Context): Int

    /** Picks the size whose sizing class name is [textSizeClassName]. */
    fun setTextSize(textSizeClassName: String)

    /** Font of the text whose size the reader can change. */
    fun defaultSizeableFont(): Typeface

    fun getTitleFont(): Typeface

    fun getSubTitleFont(): Typeface

    /** Sizes offered to the reader; seek bar index N is entry N. */
    fun getTextSizes(): List<TextSize>
}
