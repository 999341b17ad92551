/*
 * Holds one shared constant, adsConfigValue, taken from the static field a of ads_mobile_sdk.oo0.
 */
package unnamed;

public interface AdsConfig2 {
    public static final ads_mobile_sdk.oo0 adsConfigValue = ads_mobile_sdk.oo0.a;
}
