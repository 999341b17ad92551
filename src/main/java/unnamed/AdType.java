/*
 * Enumerates three ad formats: native, custom native and banner.
 */
package unnamed;

public enum AdType {
    NATIVE,
    CUSTOM_NATIVE,
    BANNER
}
