package app.storage;

public interface StorageProvider {

    /** Total bytes of the data partition. */
    long getStorageSize();
}
