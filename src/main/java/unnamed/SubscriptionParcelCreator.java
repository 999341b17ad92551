/*
 * Rebuilds a subscription configuration from a Parcel for the Parcelable machinery. The creator is
 * made with a type number, and createFromParcel reads the fields back in the order they were
 * written and passes them to the constructor. newArray makes a typed array. Only type 11 is
 * handled; any other type throws in both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.refonte.configuration.model.other.BackwardCompatibleTags;
import com.torralio.morning.refonte.configuration.model.other.DeeplinksConfiguration;
import com.torralio.morning.refonte.configuration.model.other.FooterSubscriptionData;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionKiosk;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionSelection;
import com.torralio.morning.refonte.configuration.model.subscription.ReceiptCheckConfiguration;
import com.torralio.morning.refonte.configuration.model.subscription.UrlsSubscriptionConfiguration;

import java.util.Collection;

/**
 * Parcelable.Creator of the subscription configuration; type picks the class rebuilt
 * (11: SubscriptionConfiguration). Reads the fields in the order writeToParcel wrote them.
 */
public final class SubscriptionParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both methods and is never changed after construction.
     */
    public final int type;

    public SubscriptionParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads must follow the writer's sequence field by field. Reading one field out of order
        // shifts every later read and yields wrong values or a failure.
        switch (this.type) {
            case 11: {
                // Each nested object is a 0/1 presence flag followed by its own fields.
                UrlsSubscriptionConfiguration urls = parcel.readInt() == 0 ? null
                        : (UrlsSubscriptionConfiguration) UrlsSubscriptionConfiguration.CREATOR.createFromParcel(parcel);
                ReceiptCheckConfiguration receiptCheck = parcel.readInt() == 0 ? null
                        : (ReceiptCheckConfiguration) ReceiptCheckConfiguration.CREATOR.createFromParcel(parcel);
                // The two collections went through writeValue, which tags null itself.
                ClassLoader loader = SubscriptionConfiguration.class.getClassLoader();
                // Cast without element types, so the collections' contents are not checked here.
                // The class loader lets readValue rebuild the stored elements.
                Collection productsIds = (Collection) parcel.readValue(loader);
                Collection offerChangeProductCodes = (Collection) parcel.readValue(loader);
                BackwardCompatibleTags backwardCompatibleTags = parcel.readInt() == 0 ? null
                        : (BackwardCompatibleTags) BackwardCompatibleTags.CREATOR.createFromParcel(parcel);
                // A string written as null reads back as null, so it needs no presence flag.
                String teaserMessage = parcel.readString();
                SubscriptionKiosk kiosk = parcel.readInt() == 0 ? null
                        : (SubscriptionKiosk) SubscriptionKiosk.CREATOR.createFromParcel(parcel);
                SubscriptionSelection selection = parcel.readInt() == 0 ? null
                        : (SubscriptionSelection) SubscriptionSelection.CREATOR.createFromParcel(parcel);
                FooterSubscriptionData userSelection = parcel.readInt() == 0 ? null
                        : (FooterSubscriptionData) FooterSubscriptionData.CREATOR.createFromParcel(parcel);
                DeeplinksConfiguration deeplinks = parcel.readInt() == 0 ? null
                        : (DeeplinksConfiguration) DeeplinksConfiguration.CREATOR.createFromParcel(parcel);
                // Argument order follows the read order, from the URLs to the deeplinks.
                return new SubscriptionConfiguration(urls, receiptCheck, productsIds, offerChangeProductCodes,
                        backwardCompatibleTags, teaserMessage, kiosk, selection, userSelection, deeplinks);
            }
            default:
                // An unknown type has no known field layout, so it fails at once instead of
                // returning null.
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 11:
                // An array of the concrete class with the requested size, its slots left null.
                return new SubscriptionConfiguration[size];
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }
}
