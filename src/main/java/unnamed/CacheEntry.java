/*
 * Describes one stored item by name, path and size, with compression and timestamp fixed at
 * creation; only dirty can change, and it starts false.
 */
package unnamed;

public final class CacheEntry {
	public final long size;
	public final boolean compressed;
	public final long timestamp;
	public final String path;
	public final String name;
	public boolean dirty;
	
	/**
	 * Short form sets compressed to false and timestamp to 0.
	 */
	public CacheEntry(long size, String name, String path) {
		this(name, path, size, false, 0);
	}
	
	public CacheEntry(String name, String path, long size, boolean compressed, long timestamp) {
		this.name = name;
		this.path = path;
		this.size = size;
		this.dirty = false;
		this.compressed = compressed;
		this.timestamp = timestamp;
	}
}
