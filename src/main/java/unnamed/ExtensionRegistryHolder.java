package unnamed;

public abstract class ExtensionRegistryHolder {
    /**
     * Null when protobuf is not on the classpath, so callers must check before using it.
     */
    public static final Class extensionRegistryClass;

    static {
        Class registryClass = null;
        try {
            // Looked up once, during class initialization.
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // Class not on the classpath; leave it null.
        }
        extensionRegistryClass = registryClass;
    }
}
