/*
 * Pairs a Bounds2 with a Continuation2 as an immutable request and renders it for debugging as
 * Request@ followed by its identity hash in hex.
 */
package app.core;

public final class SuspendRequest {
    public final Bounds2 bounds;
    public final Continuation2 continuation;

    public SuspendRequest(Bounds2 bounds, Continuation2 continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    public final String toString() {
        Continuation2 continuation = this.continuation;
        if (continuation.context.get(ContextKeys.KEY) != null) {
            throw new ClassCastException();
        }
        int hashCode = hashCode();
        ColorUtils.checkRadix(16);
        // Radix 16 prints the signed hash in lowercase hex, so 255 becomes "ff" and -1 becomes
        // "-1".
        String hashString = Integer.toString(hashCode, 16);
        Intrinsics.checkNotNullExpressionValue(hashString, "toString(this, checkRadix(radix))");
        Bounds2 bounds = this.bounds;
        return "Request@" + hashString + "(currentBounds()=" + bounds.currentBounds() + ", continuation=" + continuation + ")";
    }
}
