/*
 * Abstract access to object data at a long offset. Two shared static accessor instances,
 * UNSAFE_ACCESSOR and REFLECTION_ACCESSOR, are created once when the class loads.
 */
package app.core;

import java.util.List;

public abstract class ObjectFieldAccessor {
    public static final UnsafeAccessor UNSAFE_ACCESSOR = new UnsafeAccessor();
    public static final ReflectionAccessor REFLECTION_ACCESSOR = new ReflectionAccessor();

    public abstract List getObjectList(long j, Object target);

    public abstract void putObject(long j, Object target);

    public abstract void putObjectPair(long j, Object target, Object value);
}
