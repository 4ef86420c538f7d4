/*
 * Holds one shared StatePolicy, built once at class load from two singleton instances.
 */
package app.core;

public abstract class DefaultPolicyHolder {

    public static final StatePolicy defaultPolicy = new StatePolicy(DefaultPolicyType.INSTANCE, Mapper.INSTANCE);
}
