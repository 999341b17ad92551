package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;

import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;
import com.torralio.morning.refonte.configuration.model.application.RatingConfiguration;
import com.torralio.morning.refonte.configuration.model.sharing.ShareMessageConfiguration;
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration;
import com.torralio.morning.refonte.configuration.model.subscription.ReceiptCheckConfiguration;
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoConfiguration;
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoPrivacy;
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoPrivacyEvents;
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoPrivacyProperties;
import com.torralio.morning.refonte.configuration.model.thirdparties.PianoPrivacyStorageKeys;
import com.torralio.morning.refonte.configuration.model.thirdparties.PurchaselyConfiguration;

import fr.torralio.editorial.features.article.RateCommentData;
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.RateCommentArticleBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction;
import fr.torralio.foundation.filters.model.ProductCodeStreamFilter;
import fr.torralio.foundation.filters.model.SelectionCodeStreamFilter;
import fr.torralio.foundation.illustration.ReusableIllustration;
import fr.torralio.foundation.navigation.data.Route;
import fr.torralio.foundation.navigation.data.ScreenTransition;
import fr.torralio.foundation.responsive_value.ResponsiveFloatValue;
import fr.torralio.foundation.responsive_value.ResponsiveIntegerValue;
import fr.torralio.foundation.responsive_value.ResponsiveValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.Regex;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int n) {
        this.type = n;
    }

    public final Object createFromParcel(Parcel parcel) {
        Object object = null;
        LinkedHashMap linkedHashMap = null;
        int n7 = 0;
        switch (this.type) {
            default: {
                boolean bl = parcel.readInt() != 0;
                String string = parcel.readString();
                String string2 = parcel.readString();
                ShareMessageConfiguration configuration = parcel.readInt() == 0 ? null
                        : ShareMessageConfiguration.CREATOR.createFromParcel(parcel);
                ShareMessageConfiguration configuration2 = parcel.readInt() == 0 ? null
                        : ShareMessageConfiguration.CREATOR.createFromParcel(parcel);
                ShareMessageConfiguration configuration3 = null;
                if (parcel.readInt() != 0) {
                    configuration3 = ShareMessageConfiguration.CREATOR.createFromParcel(parcel);
                }
                return new SharingConfiguration(bl, string, string2, configuration, configuration2, configuration3);
            }
            case 28: {
                return new ShareMessageConfiguration(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 27: {
                return new ShareEditorialBottomBarAction(parcel.readInt(), parcel.readString());
            }
            case 26: {
                return new SettingsEditorialBottomBarAction(parcel.readInt(), parcel.readString(), parcel.readString());
            }
            case 25: {
                return new SelectionCodeStreamFilter(parcel.createStringArrayList(), (Regex)parcel.readSerializable());
            }
            case 24: {
                return new ScreenTransition(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            case 23: {
                String string = parcel.readString();
                String string3 = parcel.readString();
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    linkedHashMap = new LinkedHashMap<>(count);
                    int n = 0;
                    while (n != count) {
                        linkedHashMap.put(parcel.readString(), parcel.readValue(Route.class.getClassLoader()));
                        ++n;
                    }
                }
                return new Route(string, string3, linkedHashMap);
            }
            case 22: {
                ArrayList arrayList = parcel.createStringArrayList();
                String string = parcel.readString();
                String string4 = parcel.readString();
                ArrayList illustrations;
                if (parcel.readInt() == 0) {
                    illustrations = null;
                } else {
                    int count = parcel.readInt();
                    illustrations = new ArrayList(count);
                    for (n7 = 0; n7 != count; ++n7) {
                        illustrations.add(parcel.readParcelable(ReusableIllustration.class.getClassLoader()));
                    }
                }
                Float f = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float f2 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float f3 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                String string5 = parcel.readString();
                String string6 = parcel.readString();
                if (parcel.readInt() != 0) {
                    object = Float.valueOf(parcel.readFloat());
                }
                return new ReusableIllustration(arrayList, string, string4, illustrations, f, f2, f3, string5, string6, (Float)object);
            }
            case 21: {
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            }
            case 20: {
                return new ResponsiveValue(parcel.readValue(ResponsiveValue.class.getClassLoader()), parcel.readValue(ResponsiveValue.class.getClassLoader()), parcel.readValue(ResponsiveValue.class.getClassLoader()), parcel.readValue(ResponsiveValue.class.getClassLoader()), parcel.readValue(ResponsiveValue.class.getClassLoader()), parcel.readValue(ResponsiveValue.class.getClassLoader()));
            }
            case 19: {
                Integer n8 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer n2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer n3 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer n4 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer n5 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                if (parcel.readInt() != 0) {
                    object = Integer.valueOf(parcel.readInt());
                }
                return new ResponsiveIntegerValue(n8, n2, n3, n4, n5, (Integer)object);
            }
            case 18: {
                Float f = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float f4 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float f5 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float f6 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float f7 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                if (parcel.readInt() != 0) {
                    object = Float.valueOf(parcel.readFloat());
                }
                return new ResponsiveFloatValue(f, f4, f5, f6, f7, (Float)object);
            }
            case 17: {
                n7 = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < n7) {
                    int n9 = parcel.readInt();
                    switch ((char)n9) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, n9);
                            break;
                        }
                        case '\u0002': {
                            object = SafeParcelReader.createBundle(parcel, n9);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, n7);
                return new RemoteMessage((Bundle)object);
            }
            case 16: {
                Double d = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                Double d2 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                Double d3 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                Double d4 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                Double d5 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                Double d6 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
                if (parcel.readInt() != 0) {
                    object = parcel.readDouble();
                }
                return new ReceiptCheckConfiguration(d, d2, d3, d4, d5, d6, (Double)object);
            }
            case 15: {
                return new RatingConfiguration(parcel.readInt() != 0, parcel.readInt());
            }
            case 14: {
                return RatingCompat.CREATOR.createFromParcel(parcel);
            }
            case 13: {
                String string = parcel.readString();
                String string7 = parcel.readString();
                ArrayList arrayList = parcel.createStringArrayList();
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    linkedHashMap = new LinkedHashMap<>(count);
                    for (n7 = 0; n7 != count; ++n7) {
                        linkedHashMap.put(parcel.readString(), parcel.readValue(RateCommentData.class.getClassLoader()));
                    }
                }
                return new RateCommentData(string, string7, arrayList, linkedHashMap);
            }
            case 12: {
                n7 = parcel.readInt();
                String string = parcel.readString();
                boolean bl = parcel.readInt() != 0;
                return new RateCommentArticleBottomBarAction(n7, bl, string);
            }
            case 11: {
                n7 = parcel.readInt();
                String string = parcel.readString();
                boolean bl = parcel.readInt() != 0;
                return new RateArticleBottomBarAction(n7, bl, string);
            }
            case 10: {
                boolean bl = parcel.readInt() != 0;
                return new PurchaselyConfiguration(bl);
            }
            case 9: {
                return new ProductCodeStreamFilter(parcel.createStringArrayList(), parcel.createStringArrayList());
            }
            case 8: {
                return PrivateCommand.CREATOR.createFromParcel(parcel);
            }
            case 7: {
                return PrivFrame.CREATOR.createFromParcel(parcel);
            }
            case 6: {
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            }
            case 5: {
                return PictureFrame.CREATOR.createFromParcel(parcel);
            }
            case 4: {
                return new PianoPrivacyStorageKeys(parcel.createStringArrayList(), parcel.createStringArrayList());
            }
            case 3: {
                ArrayList arrayList = parcel.createStringArrayList();
                ArrayList arrayList2 = parcel.createStringArrayList();
                ArrayList arrayList3 = parcel.createStringArrayList();
                return new PianoPrivacyProperties(arrayList, arrayList2, arrayList3);
            }
            case 2: {
                ArrayList arrayList = parcel.createStringArrayList();
                ArrayList arrayList2 = parcel.createStringArrayList();
                return new PianoPrivacyEvents(arrayList, arrayList2);
            }
            case 1: {
                ArrayList<PianoPrivacyProperties> properties;
                if (parcel.readInt() == 0) {
                    properties = null;
                } else {
                    int count = parcel.readInt();
                    properties = new ArrayList<>(count);
                    for (int n = 0; n != count; n = ParcelHelpers.addFromParcel(PianoPrivacyProperties.CREATOR, parcel, properties, n, 1)) {
                    }
                }
                ArrayList<PianoPrivacyProperties> properties2;
                if (parcel.readInt() == 0) {
                    properties2 = null;
                } else {
                    int count = parcel.readInt();
                    properties2 = new ArrayList<>(count);
                    for (int n = 0; n != count; n = ParcelHelpers.addFromParcel(PianoPrivacyProperties.CREATOR, parcel, properties2, n, 1)) {
                    }
                }
                ArrayList<PianoPrivacyEvents> events;
                if (parcel.readInt() == 0) {
                    events = null;
                } else {
                    int count = parcel.readInt();
                    events = new ArrayList<>(count);
                    for (int n = 0; n != count; n = ParcelHelpers.addFromParcel(PianoPrivacyEvents.CREATOR, parcel, events, n, 1)) {
                    }
                }
                ArrayList<PianoPrivacyEvents> events2;
                if (parcel.readInt() == 0) {
                    events2 = null;
                } else {
                    int count = parcel.readInt();
                    events2 = new ArrayList<>(count);
                    for (int n = 0; n != count; n = ParcelHelpers.addFromParcel(PianoPrivacyEvents.CREATOR, parcel, events2, n, 1)) {
                    }
                }
                ArrayList<PianoPrivacyStorageKeys> storageKeys;
                if (parcel.readInt() == 0) {
                    storageKeys = null;
                } else {
                    int count = parcel.readInt();
                    storageKeys = new ArrayList<>(count);
                    for (int n = 0; n != count; n = ParcelHelpers.addFromParcel(PianoPrivacyStorageKeys.CREATOR, parcel, storageKeys, n, 1)) {
                    }
                }
                ArrayList<PianoPrivacyStorageKeys> storageKeys2 = null;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    storageKeys2 = new ArrayList<>(count);
                    for (n7 = 0; n7 != count; n7 = ParcelHelpers.addFromParcel(PianoPrivacyStorageKeys.CREATOR, parcel, storageKeys2, n7, 1)) {
                    }
                }
                return new PianoPrivacy(properties, properties2, events, events2, storageKeys, storageKeys2);
            }
            case 0: 
        }
        boolean bl = parcel.readInt() != 0;
        Double d = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
        Double d7 = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
        if (parcel.readInt() == 0) {
            linkedHashMap = null;
        } else {
            int n11 = parcel.readInt();
            linkedHashMap = new LinkedHashMap<>(n11);
            while (n7 != n11) {
                linkedHashMap.put(parcel.readString(), parcel.readValue(PianoConfiguration.class.getClassLoader()));
                ++n7;
            }
        }
        PianoPrivacy pianoPrivacy = null;
        if (parcel.readInt() != 0) {
            pianoPrivacy = PianoPrivacy.CREATOR.createFromParcel(parcel);
        }
        return new PianoConfiguration(bl, d, d7, linkedHashMap, pianoPrivacy, parcel.createStringArrayList());
    }

    public final Object[] newArray(int n) {
        switch (this.type) {
            default: {
                return new SharingConfiguration[n];
            }
            case 28: {
                return new ShareMessageConfiguration[n];
            }
            case 27: {
                return new ShareEditorialBottomBarAction[n];
            }
            case 26: {
                return new SettingsEditorialBottomBarAction[n];
            }
            case 25: {
                return new SelectionCodeStreamFilter[n];
            }
            case 24: {
                return new ScreenTransition[n];
            }
            case 23: {
                return new Route[n];
            }
            case 22: {
                return new ReusableIllustration[n];
            }
            case 21: {
                return new ResultReceiver[n];
            }
            case 20: {
                return new ResponsiveValue[n];
            }
            case 19: {
                return new ResponsiveIntegerValue[n];
            }
            case 18: {
                return new ResponsiveFloatValue[n];
            }
            case 17: {
                return new RemoteMessage[n];
            }
            case 16: {
                return new ReceiptCheckConfiguration[n];
            }
            case 15: {
                return new RatingConfiguration[n];
            }
            case 14: {
                return new RatingCompat[n];
            }
            case 13: {
                return new RateCommentData[n];
            }
            case 12: {
                return new RateCommentArticleBottomBarAction[n];
            }
            case 11: {
                return new RateArticleBottomBarAction[n];
            }
            case 10: {
                return new PurchaselyConfiguration[n];
            }
            case 9: {
                return new ProductCodeStreamFilter[n];
            }
            case 8: {
                return new PrivateCommand[n];
            }
            case 7: {
                return new PrivFrame[n];
            }
            case 6: {
                return new PlaybackStateCompat[n];
            }
            case 5: {
                return new PictureFrame[n];
            }
            case 4: {
                return new PianoPrivacyStorageKeys[n];
            }
            case 3: {
                return new PianoPrivacyProperties[n];
            }
            case 2: {
                return new PianoPrivacyEvents[n];
            }
            case 1: {
                return new PianoPrivacy[n];
            }
            case 0: 
        }
        return new PianoConfiguration[n];
    }
}
