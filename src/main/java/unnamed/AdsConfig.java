/*
 * Exposes one shared default bi1 instance as a constant.
 */
package unnamed;

public abstract class AdsConfig {
  public static final ads_mobile_sdk.bi1 DEFAULT_CONFIG = new ads_mobile_sdk.bi1(ads_mobile_sdk.jj3.d, ads_mobile_sdk.jj3.d, "");
}
