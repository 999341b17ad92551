/*
 * Three shared local values; the third is built in the static block from SeedLambda(0) after a
 * LazyFactory.of call with SharedLambda(16).
 */
package unnamed;

public abstract class SharedDefaults {
	public static final StaticLocal primaryDefaults = new StaticLocal(IntMinFunction.MIN_INSTANCE);
	public static final DynamicLocal secondaryDefaults = new DynamicLocal(SecondaryFactory.INSTANCE);
	public static final LocalProvider tertiaryDefaults;

	static {
		LazyFactory.of(new SharedLambda(16));
		SeedLambda seedLambda = new SeedLambda(0);
		tertiaryDefaults = new LocalProvider(1, seedLambda);
	}
}
