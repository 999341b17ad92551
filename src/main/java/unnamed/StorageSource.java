/*
 * Storage contract: shared configuration, plus per-item length lookup and stream opening.
 */
package unnamed;

public interface StorageSource {

    StorageConfig getStorageConfig();

    long getLength(TypedUrl item);

    StorageStream openStream(TypedUrl item);
}
