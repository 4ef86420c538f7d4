/*
 * Resolves the protobuf ExtensionRegistry class once at class initialization. The field is null
 * when that class is not on the classpath.
 */
package app.core;

public abstract class ExtensionRegistryLookup {
    public static final Class<?> EXTENSION_REGISTRY_CLASS;

    static {
        Class<?> clazz;
        try {
            clazz = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        }
        catch (ClassNotFoundException classNotFoundException) {
            clazz = null;
        }
        EXTENSION_REGISTRY_CLASS = clazz;
    }
}
