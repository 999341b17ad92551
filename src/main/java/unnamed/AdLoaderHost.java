/*
 * Interface exposing two getters, one for a request object and one for a configuration object.
 */
package unnamed;

public interface AdLoaderHost extends qmb {
    ads_mobile_sdk.le0 getAdRequest();

    w1c getAdConfig();
}
