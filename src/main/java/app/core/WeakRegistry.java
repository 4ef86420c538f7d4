/*
 * Shared map whose keys are held weakly, with every call synchronized.
 */
package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final Map registry = Collections.synchronizedMap(new WeakHashMap());
}
