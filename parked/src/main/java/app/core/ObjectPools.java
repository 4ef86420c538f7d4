/*
 * Two shared ObjectPool instances, both created with the argument 16.
 */
package app.core;

public abstract class ObjectPools {
    public static final ObjectPool INT_LIST_POOL = new ObjectPool(16);
    public static final ObjectPool OBJECT_LIST_POOL = new ObjectPool(16);
}
