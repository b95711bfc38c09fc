/*
 * Pairs a path with a long timestamp, defaulting to empty and 0.
 */
package app.storage;

public class CacheEntry {
	public String path = "";
	public long timestamp = 0;
}
