/*
 * Contract for pointer hit testing: hit checks by node or by position, a depth, and hit testing of
 * a child.
 */
package app.core;

public interface HitTestTarget {

    boolean isHitBy(PointerInputNode pointerInputNode);

    boolean isPointerHit(PointerPosition pointerPosition);

    int getHitDepth();

    void hitTestChild(PointerInputNode pointerNode, long pointerPosition, HitTestResult hitResult, boolean allowPrevious, boolean isOriginalHit);
}
