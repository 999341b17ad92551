/*
 * Declares one boolean flag, defaulting to true, that FlagBuilder reads through a content URI.
 */
package unnamed;

public final class MeasurementFlags {
    public static final Flag featureTrackingFlag = new FlagBuilder(FlagUris.contentUriFor("com.google.android.gms.measurement"), "", "", true, true).createBoolean("measurement.gmscore_feature_tracking", true);
}
