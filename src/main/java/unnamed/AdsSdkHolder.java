/*
 * Final subclass that only passes its scope argument to the superclass constructor.
 */
package unnamed;

public final class AdsSdkHolder extends
        ads_mobile_sdk.jr0 {

    public AdsSdkHolder(ads_mobile_sdk.lr0 scope) {
        super(scope);
    }
}
