/*
 * Rebuilds app model objects and a few media-metadata objects from an android.os.Parcel, using one
 * Parcelable.Creator instance per model, chosen by the integer passed to the constructor.
 * createFromParcel switches on that index and reads the fields in the exact order the matching
 * writer wrote them, and newArray switches on the same index to allocate a typed array. Nullable
 * values are prefixed by an int presence flag, collections by a flag and then a count, and nested
 * models are read inline through their own CREATOR. Any change to a model's write order must be
 * mirrored in its case here.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.torralio.morning.article.model.LmmArticleContent;
import com.torralio.morning.article.model.LmmArticleContentElement;
import com.torralio.morning.article.model.LmmArticleContentSharing;
import com.torralio.morning.article.model.LmmArticleContentSharingConfiguration;
import com.torralio.morning.article.model.LmmArticleReadHistory;
import com.torralio.morning.article.model.LmmArticleTextToSpeechContent;
import com.torralio.morning.article.model.LmmAudioSubscription;
import com.torralio.morning.article.model.LmmEditorialContentFavorites;
import com.torralio.morning.article.model.LmmEditorialContentFavoritesElement;
import com.torralio.morning.article.model.LmmElementColor;
import com.torralio.morning.article.model.LmmMetadata;
import com.torralio.morning.article.model.LmmWebviewTemplate;
import com.torralio.morning.refonte.configuration.model.FeatureFlag;
import com.torralio.morning.refonte.configuration.model.application.IllustrationsConfiguration;
import com.torralio.morning.refonte.configuration.model.application.IncitementConfiguration;
import com.torralio.morning.refonte.configuration.model.application.IncitementPopin;
import com.torralio.morning.refonte.configuration.model.application.Subscription;
import com.torralio.morning.refonte.configuration.model.embeddedcontents.EmbeddedContentsConfiguration;
import com.torralio.morning.refonte.configuration.model.other.FooterSubscriptionData;
import com.torralio.morning.refonte.configuration.model.other.GoogleAdsConfiguration;
import com.torralio.morning.refonte.configuration.model.other.GoogleAdsInterstitialConfiguration;
import com.torralio.morning.refonte.configuration.model.other.GoogleAdsPrestitialConfiguration;
import com.torralio.morning.refonte.configuration.model.thirdparties.ConsentlessConfiguration;
import com.torralio.morning.refonte.configuration.model.thirdparties.FirebaseConfiguration;
import com.torralio.morning.refonte.configuration.model.thirdparties.ForecastConfiguration;
import com.torralio.morning.refonte.configuration.model.user.FakeMagentoIdConfiguration;
import com.torralio.morning.refonte.configuration.model.user.GoogleSigninConfiguration;

import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction;
import fr.torralio.foundation.navigation.data.FragmentRoute;
import fr.torralio.foundation.navigation.data.ScreenTransition;
import fr.torralio.user.favorite.Favorite;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class ModelParcelCreator implements Parcelable.Creator {
    /**
     * Selects the model: 0 to 28 map to specific classes, and any other value, including
     * negatives, falls to the default branch in both methods.
     */
    public final int type;

    public ModelParcelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Java evaluates constructor arguments left to right, so reads written inline inside a
        // constructor call happen in argument order. Reordering arguments or pulling a read out of
        // line changes which bytes each field gets.
        switch (this.type) {
            case 0:
                // Nullable Double: an int of 0 means null and nothing more is read, while any
                // other int is followed by the double. For ints 1 then 2.5 the result is 2.5; a
                // leading 0 leaves the next value for the following field.
                Double valueOf = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                AbstractMap linkedHashMap;
                // Nullable map: a 0 flag gives null; otherwise a count follows and then that many
                // key-string, value pairs. LinkedHashMap keeps the entries in parcel order, and a
                // negative count makes its constructor throw IllegalArgumentException. Example:
                // flag 1, count 2, then (a, x), (b, y) gives {a=x, b=y}.
                if (parcel.readInt() == 0) {
                    linkedHashMap = null;
                } else {
                    int readInt = parcel.readInt();
                    linkedHashMap = new LinkedHashMap(readInt);
                    for (int i = 0; i != readInt; i++) {
                        // Values are Parcelables resolved with this model's class loader, so their
                        // classes must be visible to it.
                        linkedHashMap.put(parcel.readString(), parcel.readParcelable(EmbeddedContentsConfiguration.class.getClassLoader()));
                    }
                }
                return new EmbeddedContentsConfiguration(valueOf, linkedHashMap);
            case 1:
                // Library types with their own creators are delegated to unchanged; the index only
                // decides which creator runs.
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 2:
                // Two strings, then a nullable Integer using the same flag-then-value rule as the
                // doubles.
                return new FakeMagentoIdConfiguration(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 3:
                // The Date is read as a Java-serialized object and cast; a payload of another type
                // ends in ClassCastException.
                return new Favorite(parcel.readString(), parcel.readString(), (Date) parcel.readSerializable());
            case 4:
                // Two ints, two strings, then two booleans, each stored as an int where any
                // non-zero value is true.
                return new FavoriteEditorialBottomBarAction(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
            case 5:
                return new FeatureFlag(parcel.readString(), parcel.readString(), parcel.readString());
            case 6:
                // A plain boolean followed by two nullable doubles, each with its own presence
                // flag.
                return new FirebaseConfiguration(parcel.readInt() != 0, parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
            case 7:
                // The middle field is a string list read by createStringArrayList, which carries
                // its own length.
                return new FooterSubscriptionData(parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString());
            case 8:
                boolean z = parcel.readInt() != 0;
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                Double valueOf2 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                Double valueOf3 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                // The last field is an optional nested ConsentlessConfiguration: a 0 flag gives
                // null, otherwise its creator reads the fields that follow.
                return new ForecastConfiguration(z, readString, readString2, valueOf2, valueOf3, (parcel.readInt() == 0 ? null : ConsentlessConfiguration.CREATOR.createFromParcel(parcel)));
            case 9:
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                // Four strings, then a boolean, in that order, before the argument map.
                boolean z2 = parcel.readInt() != 0;
                AbstractMap linkedHashMap2;
                if (parcel.readInt() == 0) {
                    linkedHashMap2 = null;
                } else {
                    int readInt2 = parcel.readInt();
                    linkedHashMap2 = new LinkedHashMap(readInt2);
                    for (int i = 0; i != readInt2; i++) {
                        // Map values use readValue, so each value carries its own type tag and can
                        // be any type Parcel supports rather than one fixed class.
                        linkedHashMap2.put(parcel.readString(), parcel.readValue(FragmentRoute.class.getClassLoader()));
                    }
                }
                // Two optional ScreenTransition objects follow the map, each guarded by its own
                // flag and read in argument order.
                return new FragmentRoute(readString3, readString4, readString5, readString6, z2, linkedHashMap2, (parcel.readInt() == 0 ? null : ScreenTransition.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : ScreenTransition.CREATOR.createFromParcel(parcel)));
            case 10:
                return GeobFrame.CREATOR.createFromParcel(parcel);
            case 11:
                boolean z3 = parcel.readInt() != 0;
                // Three-state Boolean: flag 0 gives null; otherwise a second int gives true when
                // non-zero. Ints 1, 0 yield false, and a single 0 yields null.
                Boolean valueOf4 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // The optional prestitial config is read before the optional interstitial config,
                // matching the argument order.
                return new GoogleAdsConfiguration(z3, valueOf4, (parcel.readInt() == 0 ? null : GoogleAdsPrestitialConfiguration.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : GoogleAdsInterstitialConfiguration.CREATOR.createFromParcel(parcel)));
            case 12:
                String readString7 = parcel.readString();
                Double valueOf5 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                // The last field is a nullable Long using the same flag rule, read with readLong.
                return new GoogleAdsInterstitialConfiguration(readString7, valueOf5, parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            case 13:
                String readString8 = parcel.readString();
                Double valueOf6 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                // Same layout as the interstitial case, except the last value is a nullable Double
                // instead of a Long.
                return new GoogleAdsPrestitialConfiguration(readString8, valueOf6, parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
            case 14:
                return new GoogleSigninConfiguration(parcel.readInt() != 0);
            case 15:
                return IcyHeaders.CREATOR.createFromParcel(parcel);
            case 16:
                return IcyInfo.CREATOR.createFromParcel(parcel);
            case 17:
                // Two nullable floats, each behind its own presence flag.
                return new IllustrationsConfiguration(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()));
            case 18:
                // A single optional Subscription, null when its flag is 0.
                return new IncitementConfiguration((Subscription) (parcel.readInt() == 0 ? null : Subscription.CREATOR.createFromParcel(parcel)));
            case 19:
                return new IncitementPopin(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 20:
                // The IntentSender is mandatory: a null read ends in NullPointerException from
                // requireNonNull, while the Intent after it may be null. Two int fields finish the
                // record.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Objects.requireNonNull(readParcelable);
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 21:
                return InternalFrame.CREATOR.createFromParcel(parcel);
            case 22:
                // The largest record: an optional metadata object, a string, two maps, a string,
                // an optional colour, three three-state Booleans, a nullable Double, an optional
                // element, a third map, and four optional nested models read inside the
                // constructor call. Every piece is read in this sequence, so the field order here
                // is the wire format.
                LmmMetadata createFromParcel = (parcel.readInt() == 0 ? null : LmmMetadata.CREATOR.createFromParcel(parcel));
                String readString9 = parcel.readString();
                AbstractMap linkedHashMap3;
                if (parcel.readInt() == 0) {
                    linkedHashMap3 = null;
                } else {
                    int readInt3 = parcel.readInt();
                    linkedHashMap3 = new LinkedHashMap(readInt3);
                    for (int i2 = 0; i2 != readInt3; i2++) {
                        // The first and third maps hold readValue entries, so each value is typed
                        // by its own tag.
                        linkedHashMap3.put(parcel.readString(), parcel.readValue(LmmArticleContent.class.getClassLoader()));
                    }
                }
                AbstractMap linkedHashMap4;
                if (parcel.readInt() == 0) {
                    linkedHashMap4 = null;
                } else {
                    int readInt4 = parcel.readInt();
                    linkedHashMap4 = new LinkedHashMap(readInt4);
                    for (int i3 = 0; i3 != readInt4; i3++) {
                        // Unlike the other maps, values here have no null flag: every entry is a
                        // LmmWebviewTemplate read directly by its creator.
                        linkedHashMap4.put(parcel.readString(), LmmWebviewTemplate.CREATOR.createFromParcel(parcel));
                    }
                }
                String readString10 = parcel.readString();
                LmmElementColor createFromParcel2 = (parcel.readInt() == 0 ? null : LmmElementColor.CREATOR.createFromParcel(parcel));
                // Each of the three Booleans uses the flag-then-int rule, so a present false costs
                // two ints and an absent one costs one.
                Boolean valueOf7 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean valueOf8 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean valueOf9 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Double valueOf10 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                LmmArticleContentElement createFromParcel3 = (parcel.readInt() == 0 ? null : LmmArticleContentElement.CREATOR.createFromParcel(parcel));
                AbstractMap linkedHashMap5;
                if (parcel.readInt() == 0) {
                    linkedHashMap5 = null;
                } else {
                    int readInt5 = parcel.readInt();
                    linkedHashMap5 = new LinkedHashMap(readInt5);
                    for (int i4 = 0; i4 != readInt5; i4++) {
                        linkedHashMap5.put(parcel.readString(), parcel.readValue(LmmArticleContent.class.getClassLoader()));
                    }
                }
                // The four trailing optional objects are read left to right: favorites, read
                // history, sharing, then text-to-speech content.
                return new LmmArticleContent(createFromParcel, readString9, linkedHashMap3, linkedHashMap4, readString10, createFromParcel2, valueOf7, valueOf8, valueOf9, valueOf10, createFromParcel3, linkedHashMap5, (parcel.readInt() == 0 ? null : LmmEditorialContentFavorites.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : LmmArticleReadHistory.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : LmmArticleContentSharing.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : LmmArticleTextToSpeechContent.CREATOR.createFromParcel(parcel)));
            case 23:
                // A string, a serialized Date, a boolean stored as an int, then two strings.
                return new LmmArticleContentElement(parcel.readString(), (Date) parcel.readSerializable(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
            case 24:
                ArrayList arrayList;
                // Nullable list: a flag, then a count, then that many serialized elements; a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                if (parcel.readInt() == 0) {
                    arrayList = null;
                } else {
                    int readInt6 = parcel.readInt();
                    arrayList = new ArrayList(readInt6);
                    for (int i5 = 0; i5 != readInt6; i5++) {
                        arrayList.add(parcel.readSerializable());
                    }
                }
                AbstractMap linkedHashMap6;
                if (parcel.readInt() == 0) {
                    linkedHashMap6 = null;
                } else {
                    int readInt7 = parcel.readInt();
                    linkedHashMap6 = new LinkedHashMap(readInt7);
                    for (int i6 = 0; i6 != readInt7; i6++) {
                        // Sharing configurations are read without a per-entry null flag, directly
                        // through their creator.
                        linkedHashMap6.put(parcel.readString(), LmmArticleContentSharingConfiguration.CREATOR.createFromParcel(parcel));
                    }
                }
                return new LmmArticleContentSharing(arrayList, linkedHashMap6);
            case 25:
                return new LmmArticleContentSharingConfiguration(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 26:
                return new LmmArticleReadHistory(parcel.readString());
            case 27:
                boolean z4 = parcel.readInt() != 0;
                AbstractMap linkedHashMap7;
                // Text-to-speech map values use readValue with this model's class loader.
                if (parcel.readInt() == 0) {
                    linkedHashMap7 = null;
                } else {
                    int readInt8 = parcel.readInt();
                    linkedHashMap7 = new LinkedHashMap(readInt8);
                    for (int i7 = 0; i7 != readInt8; i7++) {
                        linkedHashMap7.put(parcel.readString(), parcel.readValue(LmmArticleTextToSpeechContent.class.getClassLoader()));
                    }
                }
                // An optional audio subscription closes the record after the map.
                return new LmmArticleTextToSpeechContent(z4, linkedHashMap7, (LmmAudioSubscription) (parcel.readInt() == 0 ? null : LmmAudioSubscription.CREATOR.createFromParcel(parcel)));
            case 28:
                return new LmmAudioSubscription(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            // Reached for 29 and any other index outside 0 to 28, all of which decode as
            // LmmEditorialContentFavorites: two strings, then a nullable list of elements, each
            // read directly by its creator.
            default:
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                ArrayList arrayList2;
                if (parcel.readInt() == 0) {
                    arrayList2 = null;
                } else {
                    int readInt9 = parcel.readInt();
                    arrayList2 = new ArrayList(readInt9);
                    for (int i8 = 0; i8 != readInt9; i8++) {
                        arrayList2.add(LmmEditorialContentFavoritesElement.CREATOR.createFromParcel(parcel));
                    }
                }
                return new LmmEditorialContentFavorites(readString11, readString12, arrayList2);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Must map each index to the same class as createFromParcel, so arrays built by the
        // framework hold the type the creator returns. A new case needs an entry in both switches.
        switch (this.type) {
            case 0:
                return new EmbeddedContentsConfiguration[i];
            case 1:
                return new EventMessage[i];
            case 2:
                return new FakeMagentoIdConfiguration[i];
            case 3:
                return new Favorite[i];
            case 4:
                return new FavoriteEditorialBottomBarAction[i];
            case 5:
                return new FeatureFlag[i];
            case 6:
                return new FirebaseConfiguration[i];
            case 7:
                return new FooterSubscriptionData[i];
            case 8:
                return new ForecastConfiguration[i];
            case 9:
                return new FragmentRoute[i];
            case 10:
                return new GeobFrame[i];
            case 11:
                return new GoogleAdsConfiguration[i];
            case 12:
                return new GoogleAdsInterstitialConfiguration[i];
            case 13:
                return new GoogleAdsPrestitialConfiguration[i];
            case 14:
                return new GoogleSigninConfiguration[i];
            case 15:
                return new IcyHeaders[i];
            case 16:
                return new IcyInfo[i];
            case 17:
                return new IllustrationsConfiguration[i];
            case 18:
                return new IncitementConfiguration[i];
            case 19:
                return new IncitementPopin[i];
            case 20:
                return new IntentSenderRequest[i];
            case 21:
                return new InternalFrame[i];
            case 22:
                return new LmmArticleContent[i];
            case 23:
                return new LmmArticleContentElement[i];
            case 24:
                return new LmmArticleContentSharing[i];
            case 25:
                return new LmmArticleContentSharingConfiguration[i];
            case 26:
                return new LmmArticleReadHistory[i];
            case 27:
                return new LmmArticleTextToSpeechContent[i];
            case 28:
                return new LmmAudioSubscription[i];
            // Mirrors the default of createFromParcel, covering every index outside 0 to 28.
            default:
                return new LmmEditorialContentFavorites[i];
        }
    }
}
