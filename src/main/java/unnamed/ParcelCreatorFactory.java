/*
 * Serves as one Parcelable.Creator for thirty types, chosen by creatorId. Ids 0 to 28 each name
 * one type; every other value, negative included, falls to PaywallPurchaselyInfo. createFromParcel
 * either delegates to the type's own CREATOR or reads the fields itself in a fixed order, which
 * must match the order the writer used, because a Parcel carries no field names. Nullable values
 * are read as an int presence flag, where 0 means null, followed by the value. Booleans are read
 * as an int where any nonzero value means true. newArray uses the same ids, so arrays match the
 * objects created.
 */
package unnamed;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.exoplayer2.container.Mp4LocationData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.torralio.morning.article.model.LmmEditorialContentFavoritesElement;
import com.torralio.morning.article.model.LmmElementColor;
import com.torralio.morning.article.model.LmmMetadata;
import com.torralio.morning.article.model.LmmWebviewTemplate;
import com.torralio.morning.refonte.configuration.model.other.MetadataConfiguration;
import com.torralio.morning.selection.model.PartialSelection;

import fr.torralio.editorial.PageTabConfiguration;
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction;
import fr.torralio.editorial.article.data.model.OfferedArticleSharingConfigurationDefault;
import fr.torralio.editorial.modal.data.Modal;
import fr.torralio.editorial.modal.data.ModalAction;
import fr.torralio.foundation.filters.StreamFilter;
import fr.torralio.foundation.filters.model.MaxVersionStreamFilter;
import fr.torralio.foundation.filters.model.MinVersionStreamFilter;
import fr.torralio.foundation.filters.model.NotStreamFilter;
import fr.torralio.foundation.filters.model.OrStreamFilter;
import fr.torralio.foundation.illustration.ReusableIllustration;
import fr.torralio.foundation.navigation.DeeplinkInfo;
import fr.torralio.foundation.navigation.NavigationInfo;
import fr.torralio.foundation.navigation.OpeningMode;
import fr.torralio.purchasely.PaywallPurchaselyInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Shared Parcelable.Creator; creatorId selects the type that is read and the array type that is created.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    /**
     * Must be the same id for createFromParcel and newArray of one creator; there is no range
     * check, so out-of-range ids act as the default.
     */
    public final int creatorId;

    public ParcelCreatorFactory(int creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int creatorId = this.creatorId;
        // Never reassigned, so every nonzero boolean flag yields true.
        boolean flag = true;
        // Shared counter for the map, set and list loops; each case runs at most one loop over it,
        // so starting at 0 is enough.
        int index = 0;
        LinkedHashSet<String> set = null;
        NavigationClearMode navigationSource = null;
        LinkedHashMap map = null;
        switch (creatorId) {
            case 0: {
                in.getClass();
                String id = in.readString();
                String type = in.readString();
                return new LmmEditorialContentFavoritesElement(id, type);
            }
            case 1: {
                in.getClass();
                // Presence flag, then value: the stream 1, 7, 0 gives first 7 and second null.
                Integer first = in.readInt() == 0 ? null : Integer.valueOf(in.readInt());
                Integer second = in.readInt() == 0 ? null : Integer.valueOf(in.readInt());
                return new LmmElementColor(first, second);
            }
            case 2: {
                in.getClass();
                String text = in.readString();
                Double first = in.readInt() == 0 ? null : Double.valueOf(in.readDouble());
                Double second = in.readInt() == 0 ? null : Double.valueOf(in.readDouble());
                return new LmmMetadata(text, first, second);
            }
            case 3: {
                in.getClass();
                String first = in.readString();
                String second = in.readString();
                return new LmmWebviewTemplate(first, second);
            }
            case 4: {
                in.getClass();
                ArrayList<String> list = in.createStringArrayList();
                String version = in.readString();
                return new MaxVersionStreamFilter(list, version);
            }
            case 5:
                return MdtaMetadataEntry.CREATOR.createFromParcel(in);
            case 6:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(in);
            case 7:
                // Reads the framework MediaDescription and converts it to the compat type.
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(in));
            case 8:
                return MediaMetadataCompat.CREATOR.createFromParcel(in);
            case 9:
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(in);
            case 10:
                return MediaSessionCompat.Token.CREATOR.createFromParcel(in);
            case 11:
                return Metadata.CREATOR.createFromParcel(in);
            case 12: {
                in.getClass();
                String first = in.readString();
                String second = in.readString();
                // True for any nonzero int, for example 1 or -1.
                boolean enabled = in.readInt() == 0 ? false : flag;
                Double firstNumber = in.readInt() == 0 ? null : Double.valueOf(in.readDouble());
                Double secondNumber = in.readInt() == 0 ? null : Double.valueOf(in.readDouble());
                String third = in.readString();
                // A serialized Date, or null if null was written.
                Date date = (Date) in.readSerializable();
                return new MetadataConfiguration(first, second, enabled, firstNumber, secondNumber, third, date);
            }
            case 13: {
                in.getClass();
                ArrayList<String> list = in.createStringArrayList();
                String version = in.readString();
                return new MinVersionStreamFilter(list, version);
            }
            case 14:
                return MlltFrame.CREATOR.createFromParcel(in);
            case 15: {
                in.getClass();
                // valueOf throws IllegalArgumentException for a name that isn't a constant and
                // NullPointerException for a null string, so an unknown type fails the whole read.
                ModalType modalType = ModalType.valueOf(in.readString());
                String first = in.readString();
                String second = in.readString();
                int actionCount = in.readInt();
                ArrayList actions = new ArrayList<>(actionCount);
                // The reader returns the next index, and the loop stops once that equals
                // actionCount, so actions are read one per step in written order.
                for (int actionIndex = 0; actionIndex != actionCount; actionIndex = ParcelListReader.readItem(ModalAction.CREATOR, in, actions, actionIndex, 1)) {}
                // Flag 0 leaves map null rather than empty. Otherwise a size follows, then that
                // many string-key/value pairs; size 2 reads key, value, key, value. Values are
                // resolved with Modal's class loader.
                if (in.readInt() != 0) {
                    int mapSize = in.readInt();
                    map = new LinkedHashMap<>(mapSize);
                    for (; index != mapSize; index++) {
                        map.put(in.readString(), in.readValue(Modal.class.getClassLoader()));
                    }
                }
                return new Modal(modalType, first, second, actions, map);
            }
            case 16: {
                in.getClass();
                String first = in.readString();
                ModalActionType actionType = ModalActionType.valueOf(in.readString());
                String second = in.readString();
                if (in.readInt() != 0) {
                    int mapSize = in.readInt();
                    map = new LinkedHashMap<>(mapSize);
                    for (; index != mapSize; index++) {
                        // Same nullable map layout as Modal, resolved with ModalAction's class
                        // loader.
                        map.put(in.readString(), in.readValue(ModalAction.class.getClassLoader()));
                    }
                }
                return new ModalAction(first, actionType, second, map);
            }
            case 17:
                return MotionPhotoMetadata.CREATOR.createFromParcel(in);
            case 18:
                return Mp4LocationData.CREATOR.createFromParcel(in);
            case 19: {
                in.getClass();
                // Present only after a nonzero flag, and read inline through its CREATOR rather
                // than through readParcelable.
                DeeplinkInfo info = (in.readInt() == 0 ? null
                        : DeeplinkInfo.CREATOR.createFromParcel(in));
                String text = in.readString();
                // Flag 0 gives null; otherwise the next string names the constant.
                NavigationClearMode source = in.readInt() != 0 ? NavigationClearMode.valueOf(in.readString()) : navigationSource;
                return new NavigationInfo(info, text, source);
            }
            case 20: {
                in.getClass();
                ArrayList<String> list = in.createStringArrayList();
                // The nested filter is read with readParcelable, so whatever StreamFilter subtype
                // was written, including another NotStreamFilter, is read back.
                StreamFilter filter = (StreamFilter) in.readParcelable(NotStreamFilter.class.getClassLoader());
                return new NotStreamFilter(list, filter);
            }
            case 21: {
                in.getClass();
                // number is read first but passed second to the constructor; the parcel order, not
                // the constructor order, decides what is read when.
                int number = in.readInt();
                String first = in.readString();
                String second = in.readString();
                boolean enabled = in.readInt() == 0 ? false : flag;
                return new OfferArticleEditorialBottomBarAction(first, number, second, enabled);
            }
            case 22: {
                in.getClass();
                ArrayList<String> list = in.createStringArrayList();
                String first = in.readString();
                String second = in.readString();
                String third = in.readString();
                return new OfferedArticleSharingConfigurationDefault(list, first, second, third);
            }
            case 23: {
                in.getClass();
                // Both booleans use the same nonzero-is-true rule.
                boolean first = in.readInt() != 0;
                boolean second = in.readInt() == 0 ? false : flag;
                return new OpeningMode(first, second);
            }
            case 24: {
                in.getClass();
                ArrayList<String> list = in.createStringArrayList();
                // Unlike the maps and set, the filter count has no presence flag, so filters is
                // never null; a count of 0 gives an empty list.
                int filterCount = in.readInt();
                ArrayList filters = new ArrayList<>(filterCount);
                for (; index != filterCount; index++) {
                    filters.add(in.readParcelable(OrStreamFilter.class.getClassLoader()));
                }
                return new OrStreamFilter(list, filters);
            }
            case 25: {
                in.getClass();
                String text = in.readString();
                ReusableIllustration illustration = (ReusableIllustration) in.readParcelable(PageTabConfiguration.class
                        .getClassLoader());
                return new PageTabConfiguration(text, illustration);
            }
            case 26:
                return ParcelImpl.CREATOR.createFromParcel(in);
            case 27:
                return ParcelableVolumeInfo.CREATOR.createFromParcel(in);
            case 28: {
                in.getClass();
                // A 0 flag leaves the set null; a LinkedHashSet keeps the written order and drops
                // repeated strings.
                if (in.readInt() != 0) {
                    int setSize = in.readInt();
                    set = new LinkedHashSet<>(setSize);
                    for (; index != setSize; index++) {
                        set.add(in.readString());
                    }
                }
                int number = in.readInt();
                return new PartialSelection(set, number);
            }
            default: {
                in.getClass();
                // Catches every id not matched above.
                PaywallType paywallType = PaywallType.valueOf(in.readString());
                String text = in.readString();
                return new PaywallPurchaselyInfo(paywallType, text);
            }
        }
    }

    /**
     * s is the requested length, and entries start as null. The ids mirror createFromParcel, so
     * the array's component type matches the objects the same creator builds.
     */
    @Override
    public final Object[] newArray(int s) {
        switch (creatorId) {
            case 0:
                return new LmmEditorialContentFavoritesElement[s];
            case 1:
                return new LmmElementColor[s];
            case 2:
                return new LmmMetadata[s];
            case 3:
                return new LmmWebviewTemplate[s];
            case 4:
                return new MaxVersionStreamFilter[s];
            case 5:
                return new MdtaMetadataEntry[s];
            case 6:
                return new MediaBrowserCompat.MediaItem[s];
            case 7:
                return new MediaDescriptionCompat[s];
            case 8:
                return new MediaMetadataCompat[s];
            case 9:
                return new MediaSessionCompat.QueueItem[s];
            case 10:
                return new MediaSessionCompat.Token[s];
            case 11:
                return new Metadata[s];
            case 12:
                return new MetadataConfiguration[s];
            case 13:
                return new MinVersionStreamFilter[s];
            case 14:
                return new MlltFrame[s];
            case 15:
                return new Modal[s];
            case 16:
                return new ModalAction[s];
            case 17:
                return new MotionPhotoMetadata[s];
            case 18:
                return new Mp4LocationData[s];
            case 19:
                return new NavigationInfo[s];
            case 20:
                return new NotStreamFilter[s];
            case 21:
                return new OfferArticleEditorialBottomBarAction[s];
            case 22:
                return new OfferedArticleSharingConfigurationDefault[s];
            case 23:
                return new OpeningMode[s];
            case 24:
                return new OrStreamFilter[s];
            case 25:
                return new PageTabConfiguration[s];
            case 26:
                return new ParcelImpl[s];
            case 27:
                return new ParcelableVolumeInfo[s];
            case 28:
                return new PartialSelection[s];
            default:
                return new PaywallPurchaselyInfo[s];
        }
    }
}
