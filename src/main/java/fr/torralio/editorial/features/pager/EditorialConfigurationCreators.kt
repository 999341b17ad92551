/*
 * Parcelable.Creator implementations rebuild the four EditorialConfiguration kinds and TabStyle
 * from a Parcel. Each creator reads its fields in a fixed sequence, and any mismatch with the
 * writer shifts every later read. The two tab creators delegate their style to TabStyle.CREATOR,
 * so TabStyleCreator's read sequence is part of their layout too.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsData

/**
 * Readers of the EditorialConfiguration subclasses: the shared fields first (isCustomizable, element
 * count, elements, pagerId), then each subclass's own fields, in the order writeToParcel writes them.
 */
private fun Parcel.readElements(): ArrayList<Parcelable> {
    // The count is read first and sizes the list; a negative count from a corrupt parcel makes the
    // ArrayList constructor throw.
    val count = readInt()
    val elements = ArrayList<Parcelable>(count)
    repeat(count) {
        // Null entries are dropped, so the list can be shorter than count. For example, a count of
        // 3 with one null yields 2 elements, and the parcel still advances past all three.
        readParcelable<Parcelable>(EditorialConfiguration::class.java.classLoader)?.let { elements.add(it) }
    }
    return elements
}

class EditorialTabConfigurationCreator : Parcelable.Creator<EditorialConfiguration.EditorialTabConfiguration> {
    /**
     * Booleans are stored as ints, with any non-zero value meaning true; a null title becomes the
     * empty string.
     */
    override fun createFromParcel(parcel: Parcel) =
        EditorialConfiguration.EditorialTabConfiguration(
            isCustomizable = parcel.readInt() != 0,
            elements = parcel.readElements(),
            pagerId = parcel.readString(),
            style = TabStyle.CREATOR.createFromParcel(parcel),
            title = parcel.readString() ?: ""
        )

    /**
     * Returns an array of nulls of the requested size, for Parcel to fill.
     */
    override fun newArray(size: Int) = arrayOfNulls<EditorialConfiguration.EditorialTabConfiguration>(size)
}

class EditorialStaticTabConfigurationCreator :
    Parcelable.Creator<EditorialConfiguration.EditorialStaticTabConfiguration> {
    /**
     * Reads the same fields as the tab reader, then subtitle and selectedTabId after title.
     */
    override fun createFromParcel(parcel: Parcel) =
        EditorialConfiguration.EditorialStaticTabConfiguration(
            isCustomizable = parcel.readInt() != 0,
            elements = parcel.readElements(),
            pagerId = parcel.readString(),
            style = TabStyle.CREATOR.createFromParcel(parcel),
            title = parcel.readString() ?: "",
            subtitle = parcel.readString(),
            selectedTabId = parcel.readString()
        )

    override fun newArray(size: Int) = arrayOfNulls<EditorialConfiguration.EditorialStaticTabConfiguration>(size)
}

class EditorialArticleConfigurationCreator :
    Parcelable.Creator<EditorialConfiguration.EditorialArticleConfiguration> {
    /**
     * analytics and hasCloseButton go through readValue, which carries its own type tag, so a null
     * stays null; sticky is a plain int flag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel) =
        EditorialConfiguration.EditorialArticleConfiguration(
            isCustomizable = parcel.readInt() != 0,
            elements = parcel.readElements(),
            pagerId = parcel.readString(),
            analytics = parcel.readValue(EditorialConfiguration::class.java.classLoader) as AnalyticsData?,
            title = parcel.readString(),
            sticky = parcel.readInt() != 0,
            url = parcel.readString(),
            hasCloseButton = parcel.readValue(EditorialConfiguration::class.java.classLoader) as Boolean?,
            analyticsSourceName = parcel.readString()
        )

    override fun newArray(size: Int) = arrayOfNulls<EditorialConfiguration.EditorialArticleConfiguration>(size)
}

class EditorialWebviewConfigurationCreator :
    Parcelable.Creator<EditorialConfiguration.EditorialWebviewConfiguration> {
    override fun createFromParcel(parcel: Parcel) =
        EditorialConfiguration.EditorialWebviewConfiguration(
            isCustomizable = parcel.readInt() != 0,
            elements = parcel.readElements(),
            pagerId = parcel.readString(),
            url = parcel.readString(),
            javaScriptEnabled = parcel.readInt() != 0,
            zoomEnabled = parcel.readInt() != 0,
            handlesTabReselection = parcel.readInt() != 0
        )

    override fun newArray(size: Int) = arrayOfNulls<EditorialConfiguration.EditorialWebviewConfiguration>(size)
}

/**
 * Reads a TabStyle: each nullable field is a presence int followed by the value when present.
 */
class TabStyleCreator : Parcelable.Creator<TabStyle> {
    /**
     * backgroundColor, indicatorHeight and indicatorColor are plain ints. For each nullable field,
     * a zero flag means null and no value follows. For example, flag 1 then float 14.0 gives a
     * textSize of 14.0.
     */
    override fun createFromParcel(parcel: Parcel) =
        TabStyle(
            backgroundColor = parcel.readInt(),
            textSize = if (parcel.readInt() == 0) null else parcel.readFloat(),
            textColor = if (parcel.readInt() == 0) null else parcel.readInt(),
            indicatorHeight = parcel.readInt(),
            indicatorColor = parcel.readInt(),
            paddingStart = if (parcel.readInt() == 0) null else parcel.readInt(),
            paddingEnd = if (parcel.readInt() == 0) null else parcel.readInt()
        )

    override fun newArray(size: Int) = arrayOfNulls<TabStyle>(size)
}
