/*
 * An immutable cubic curve segment with control points (x1,y1) and (x2,y2) and end point (x3,y3).
 * It passes 2 and true to PathSegment. Equality, hash and text all cover the six coordinates.
 */
package app.core;

public final class CurveToSegment extends PathSegment {
    public final float x1;
    public final float x2;
    public final float x3;
    public final float y1;
    public final float y2;
    public final float y3;

    public CurveToSegment(float f, float f2, float f3, float f4, float f5, float f6) {
        super(2, true);
        this.x1 = f;
        this.y1 = f2;
        this.x2 = f3;
        this.y2 = f4;
        this.x3 = f5;
        this.y3 = f6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveToSegment)) {
            return false;
        }
        CurveToSegment curveToSegment = (CurveToSegment) obj;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
        // This keeps equals consistent with the Float.hashCode values that hashCode uses.
        return Float.compare(this.x1, curveToSegment.x1) == 0 && Float.compare(this.y1, curveToSegment.y1) == 0 && Float.compare(this.x2, curveToSegment.x2) == 0 && Float.compare(this.y2, curveToSegment.y2) == 0 && Float.compare(this.x3, curveToSegment.x3) == 0 && Float.compare(this.y3, curveToSegment.y3) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Float.hashCode(x1)*31 and folds in y1, x2, y2 and x3 in that order
        // through hashStep with factor 31. Float.hashCode(y3) is added last.
        return Float.hashCode(this.y3) + StringFormatter.hashStep(this.x3, StringFormatter.hashStep(this.y2, StringFormatter.hashStep(this.x2, StringFormatter.hashStep(this.y1, Float.hashCode(this.x1) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurveTo(x1=");
        sb.append(this.x1);
        sb.append(", y1=");
        sb.append(this.y1);
        sb.append(", x2=");
        sb.append(this.x2);
        sb.append(", y2=");
        sb.append(this.y2);
        sb.append(", x3=");
        sb.append(this.x3);
        sb.append(", y3=");
        // The last coordinate and the closing ')' are handed to finish, which produces the string.
        return StringFormatter.finish(sb, this.y3, ')');
    }
}
