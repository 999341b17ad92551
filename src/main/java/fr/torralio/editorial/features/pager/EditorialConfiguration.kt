/*
 * Describes how an editorial pager is set up and carries that setup across a Parcel. The base
 * holds the customizable flag, the element list and the pager id, and derives pages and a default
 * page id from that list; subclasses add tab, static tab, article or web view settings. Each
 * CREATOR must read fields in exactly the order writeToParcel writes them, so any field change
 * touches both sides.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.PagerElement
import unnamed.AnalyticsData

abstract class EditorialConfiguration : Parcelable {

    abstract val isCustomizable: Boolean
    /**
     * Typed as plain Parcelable so the list can hold entries of several kinds; the base helpers
     * pick out PagerElement and EditorialElement entries and skip the rest.
     */
    abstract val elements: List<Parcelable>
    /**
     * The article and web view subclasses read this same value back as articleId and webviewId.
     */
    abstract val pagerId: String?

    init {
        ArrayList<Parcelable>()
    }

    /**
     * The elements that are pager pages, in their order.
     */
    fun pagerElements(): ArrayList<PagerElement> = elements.filterIsInstanceTo(ArrayList())

    /**
     * The page shown when nothing else names one: the first page.
     */
    fun defaultPageId(): String? = elements.firstNotNullOfOrNull { (it as? EditorialElement)?.id }

    /**
     * Whether its pages can be pulled to refresh.
     */
    open fun isRefreshable(): Boolean = true

    class EditorialTabConfiguration(
        override val isCustomizable: Boolean,
        override val elements: ArrayList<Parcelable>,
        override val pagerId: String?,
        val style: TabStyle,
        val title: String
    ) : EditorialConfiguration() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCustomizable) 1 else 0)
            // The count comes first so the reader knows how many parcelables follow: three
            // elements give the int 3 and then three entries.
            parcel.writeInt(elements.size)
            for (element in elements) {
                // writeParcelable stores each element's class name ahead of its data, which lets a
                // list of mixed element types be read back.
                parcel.writeParcelable(element, flags)
            }
            parcel.writeString(pagerId)
            // The style writes its fields straight into this parcel with no class name in front,
            // so the reader has to rebuild a TabStyle from the values that follow instead of
            // calling readParcelable.
            style.writeToParcel(parcel, flags)
            parcel.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialTabConfiguration> =
                EditorialTabConfigurationCreator()
        }
    }

    class EditorialStaticTabConfiguration(
        override val isCustomizable: Boolean,
        override val elements: ArrayList<Parcelable>,
        override val pagerId: String?,
        val style: TabStyle,
        val title: String,
        val subtitle: String?,
        val selectedTabId: String? = null
    ) : EditorialConfiguration() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCustomizable) 1 else 0)
            parcel.writeInt(elements.size)
            for (element in elements) {
                parcel.writeParcelable(element, flags)
            }
            parcel.writeString(pagerId)
            style.writeToParcel(parcel, flags)
            parcel.writeString(title)
            // Subtitle and selectedTabId are written last. They are the only fields that make this
            // layout differ from EditorialTabConfiguration.
            parcel.writeString(subtitle)
            parcel.writeString(selectedTabId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialStaticTabConfiguration> = EditorialStaticTabConfigurationCreator()
        }
    }

    /**
     * Every parameter has a default, so a no-argument call gives a non-customizable setup with an
     * empty element list and no pager id.
     */
    class EditorialArticleConfiguration(
        override val isCustomizable: Boolean = false,
        override val elements: List<Parcelable> = ArrayList(),
        override val pagerId: String? = null,
        val analytics: AnalyticsData? = null,
        val title: String? = null,
        val sticky: Boolean = false,
        val url: String? = null,
        val hasCloseButton: Boolean? = null,
        val analyticsSourceName: String? = null
    ) : EditorialConfiguration() {

        /**
         * The article opened first: navigation gives the pager its id as pager id.
         */
        val articleId: String?
            get() = pagerId

        /**
         * A fresh list is built from elements on every read, so edits made to the returned list do
         * not reach the configuration.
         */
        val articleElements: ArrayList<PagerElement>
            get() = pagerElements()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCustomizable) 1 else 0)
            parcel.writeInt(elements.size)
            for (element in elements) {
                parcel.writeParcelable(element, flags)
            }
            parcel.writeString(pagerId)
            // writeValue puts a type tag before the value, so a null analytics object reads back
            // as null.
            parcel.writeValue(analytics)
            parcel.writeString(title)
            parcel.writeInt(if (sticky) 1 else 0)
            parcel.writeString(url)
            // The nullable Boolean cannot use the 1/0 int scheme without losing null, so it goes
            // through writeValue as well.
            parcel.writeValue(hasCloseButton)
            parcel.writeString(analyticsSourceName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialArticleConfiguration> = EditorialArticleConfigurationCreator()
        }
    }

    class EditorialWebviewConfiguration(
        override val isCustomizable: Boolean,
        override val elements: ArrayList<Parcelable>,
        override val pagerId: String?,
        val url: String?,
        val javaScriptEnabled: Boolean,
        val zoomEnabled: Boolean,
        val handlesTabReselection: Boolean = false
    ) : EditorialConfiguration() {

        /**
         * The web page shown first, known by the pager id.
         */
        val webviewId: String?
            get() = pagerId

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCustomizable) 1 else 0)
            parcel.writeInt(elements.size)
            for (element in elements) {
                parcel.writeParcelable(element, flags)
            }
            parcel.writeString(pagerId)
            parcel.writeString(url)
            parcel.writeInt(if (javaScriptEnabled) 1 else 0)
            parcel.writeInt(if (zoomEnabled) 1 else 0)
            parcel.writeInt(if (handlesTabReselection) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditorialWebviewConfiguration> =
                EditorialWebviewConfigurationCreator()
        }
    }
}
