/*
 * Rebuilds configuration objects that a Parcel holds as a bare run of values with no field names.
 * Both methods switch on the same fixed type. createFromParcel reads each value in sequence, and
 * nested models are read by their own CREATORs from the same parcel, so each read starts where the
 * previous one stopped. readNullableDouble is the shared reader for the flag-and-double pairs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torralio.morning.refonte.configuration.model.application.IllustrationsConfiguration;
import com.torralio.morning.refonte.configuration.model.application.IncitementConfiguration;
import com.torralio.morning.refonte.configuration.model.application.RatingConfiguration;
import com.torralio.morning.refonte.configuration.model.application.UniversalLinksConfiguration;
import com.torralio.morning.refonte.configuration.model.application.UrlTemplatesConfiguration;
import com.torralio.morning.refonte.configuration.model.application.UrlsApplicationConfiguration;
import com.torralio.morning.refonte.configuration.model.application.VersionConfiguration;
import com.torralio.morning.refonte.configuration.model.other.AnalyticsConfiguration;
import com.torralio.morning.refonte.configuration.model.other.ApplicationConfiguration;
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration;
import com.torralio.morning.refonte.configuration.model.other.WebviewsConfiguration;
import com.torralio.morning.refonte.configuration.model.user.AppleSigninConfiguration;
import com.torralio.morning.refonte.configuration.model.user.FakeMagentoIdConfiguration;
import com.torralio.morning.refonte.configuration.model.user.GoogleSigninConfiguration;
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration;

import fr.torralio.user.CookiesList;

import java.util.ArrayList;

/**
 * Parcelable.Creator of configuration models; type picks the class rebuilt: 11
 * WebviewsConfiguration, 12 ApplicationConfiguration, 13 UserConfiguration, 15
 * AnalyticsConfiguration. Each case reads the fields in the order the
 * class's writeToParcel wrote them: a nullable number or object is a 0/1 presence flag followed
 * by its value, a string encodes null itself.
 */
public final class ModelParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. A value other than 11, 12, 13 or 15 is accepted here and only fails
     * later, when either method is called.
     */
    public final int type;

    public ModelParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Any nonzero flag counts as present, not just 1. Flag 0 returns null without reading a
     * double, so the next read starts right after the flag. Flag 1 followed by 2.5 returns 2.5.
     */
    private static Double readNullableDouble(Parcel parcel) {
        return parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The parcel carries no field names, so moving any read in a case shifts every later field
        // onto the wrong bytes.
        switch (this.type) {
            case 11: {
                Double readyTimeOut = readNullableDouble(parcel);
                // Java evaluates arguments left to right, so this readString runs after the
                // timeout, matching the parcel's order.
                return new WebviewsConfiguration(readyTimeOut, parcel.readString());
            }
            case 12: {
                String baseUrl = parcel.readString();
                // The nested CREATOR advances the parcel past that object's own fields. The next
                // presence flag is read correctly only if that CREATOR reads exactly what was
                // written.
                UrlTemplatesConfiguration urlTemplates = parcel.readInt() == 0 ? null
                        : UrlTemplatesConfiguration.CREATOR.createFromParcel(parcel);
                UrlsApplicationConfiguration urls = parcel.readInt() == 0 ? null
                        : UrlsApplicationConfiguration.CREATOR.createFromParcel(parcel);
                IllustrationsConfiguration illustrations = parcel.readInt() == 0 ? null
                        : IllustrationsConfiguration.CREATOR.createFromParcel(parcel);
                UniversalLinksConfiguration universalLinks = parcel.readInt() == 0 ? null
                        : UniversalLinksConfiguration.CREATOR.createFromParcel(parcel);
                // A list is its flag, its size, then the elements with no flag of their own.
                ArrayList<VersionConfiguration> versions = null;
                // Flag 0 leaves versions null rather than an empty list, and no size is read. Flag
                // 1 with count 0 gives an empty list. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    versions = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        versions.add(VersionConfiguration.CREATOR.createFromParcel(parcel));
                    }
                }
                Double deprecatedTimeout = readNullableDouble(parcel);
                String suggestedUpdateUrl = parcel.readString();
                String forcedUpdateUrl = parcel.readString();
                RatingConfiguration rating = parcel.readInt() == 0 ? null
                        : RatingConfiguration.CREATOR.createFromParcel(parcel);
                AnalyticsConfiguration analytics = parcel.readInt() == 0 ? null
                        : AnalyticsConfiguration.CREATOR.createFromParcel(parcel);
                String websiteFallbackUrl = parcel.readString();
                IncitementConfiguration incitementConfiguration = parcel.readInt() == 0 ? null
                        : (IncitementConfiguration) IncitementConfiguration.CREATOR.createFromParcel(parcel);
                return new ApplicationConfiguration(baseUrl, urlTemplates, urls, illustrations, universalLinks,
                        versions, deprecatedTimeout, suggestedUpdateUrl, forcedUpdateUrl, rating, analytics,
                        websiteFallbackUrl, incitementConfiguration);
            }
            case 13: {
                UrlsUserConfiguration urls = parcel.readInt() == 0 ? null
                        : UrlsUserConfiguration.CREATOR.createFromParcel(parcel);
                Double loginSuccessInterval = readNullableDouble(parcel);
                Double loginFailureInterval = readNullableDouble(parcel);
                Double loginMaxInterval = readNullableDouble(parcel);
                Double loginFromPushMaxInterval = readNullableDouble(parcel);
                Double loginMaxLogoutDelay = readNullableDouble(parcel);
                // Only the enabled flag of googleSignin is written, as an int after its presence flag.
                GoogleSigninConfiguration googleSignin = parcel.readInt() == 0 ? null
                        : new GoogleSigninConfiguration(parcel.readInt() != 0);
                AppleSigninConfiguration appleSignin = parcel.readInt() == 0 ? null
                        : AppleSigninConfiguration.CREATOR.createFromParcel(parcel);
                FakeMagentoIdConfiguration fakeMagentoId = parcel.readInt() == 0 ? null
                        : FakeMagentoIdConfiguration.CREATOR.createFromParcel(parcel);
                ArrayList<CookiesList> logoutCookies = null;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    logoutCookies = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        // Unlike the versions list, each element goes through readParcelable. That
                        // call reads the element's class name before its contents and can yield
                        // null, using UserConfiguration's class loader to find the class.
                        logoutCookies.add((CookiesList) parcel.readParcelable(UserConfiguration.class.getClassLoader()));
                    }
                }
                // The trailing readString runs last, after the cookie list, because arguments are
                // evaluated in order.
                return new UserConfiguration(urls, loginSuccessInterval, loginFailureInterval, loginMaxInterval,
                        loginFromPushMaxInterval, loginMaxLogoutDelay, googleSignin, appleSignin, fakeMagentoId,
                        logoutCookies, parcel.readString());
            }
            case 15: {
                Double lastTeaserTimeout = readNullableDouble(parcel);
                // The second flag-and-double pair is read inside the argument list, after the
                // first.
                return new AnalyticsConfiguration(lastTeaserTimeout, readNullableDouble(parcel));
            }
            default:
                // Nothing has been read from the parcel when this is thrown.
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The arrays are typed to the class that createFromParcel rebuilds for the same type. A
        // negative size throws NegativeArraySizeException.
        switch (this.type) {
            case 11:
                return new WebviewsConfiguration[size];
            case 12:
                return new ApplicationConfiguration[size];
            case 13:
                return new UserConfiguration[size];
            case 15:
                return new AnalyticsConfiguration[size];
            default:
                throw new IllegalArgumentException("Unknown parcel type " + this.type);
        }
    }
}
