/*
 * Adds nothing to jr0; the builder goes straight to its constructor.
 */
package unnamed;

public final class AdsSdkWrapper extends ads_mobile_sdk.jr0 {
	public AdsSdkWrapper(ads_mobile_sdk.lr0 builder) {
		super(builder);
	}
}
