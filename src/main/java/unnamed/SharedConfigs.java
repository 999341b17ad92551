/*
 * Four shared marker constants covering each pairing of the two marker types with 13 and 14.
 */
package unnamed;

public final class SharedConfigs {
	public static final NoOpMarker firstConfig = new NoOpMarker(13);
	public static final IndexedMarker secondConfig = new IndexedMarker(14);
	public static final NoOpMarker thirdConfig = new NoOpMarker(14);
	public static final IndexedMarker fourthConfig = new IndexedMarker(13);
}
