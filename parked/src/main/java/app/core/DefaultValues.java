/*
 * Shared VH created once with argument 0 and read by AnimationKeyframes.
 */
package app.core;

import app.core.VH;

public abstract class DefaultValues {
    public static final VH emptyMap = new VH(0);
}
