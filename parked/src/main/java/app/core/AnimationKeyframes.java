/*
 * Collects Wx keyframes in a VH keyed by int, with durationMillis starting at 300.
 */
package app.core;

import app.core.VH;
import app.core.Wx;
import app.core.nn;

public final class AnimationKeyframes {
    public int durationMillis;
    public final VH keyframes;

    public AnimationKeyframes() {
        VH keyframeMap = DefaultValues.emptyMap;
        this.keyframes = new VH();
        this.durationMillis = 300;
    }

    /**
     * Stores a new Wx under key i with c set to 0 and returns it so the caller can change it
     * further.
     */
    public final Wx addKeyframe(Float f, int i) {
        Wx keyframe = new Wx(f, nn.d);
        keyframe.c = 0;
        this.keyframes.h(i, keyframe);
        return keyframe;
    }
}
