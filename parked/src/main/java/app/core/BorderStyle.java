/*
 * Value object holding a Shape's stroke and sizing parameters: a string, a list, two optional
 * Brush values, integers and floats, all fixed at construction. equals compares every field, using
 * Checks.areEqual for object fields, plain == for most numbers, and two helper comparisons for
 * tintMode and pickerType. hashCode folds in the same fields.
 */
package app.core;

import java.util.ArrayList;

public final class BorderStyle extends Shape {
    public final String color;
    public final ArrayList background;
    public final int stroke;
    public final Brush strokeWidth;
    public final Brush strokeStyle;
    public final float cornerRadius;
    public final float elevation;
    public final int pickerType;
    public final int tintMode;
    public final float duration;
    public final float strokeCap;
    public final float strokeJoin;
    public final float interpolatorxml;
    public final float listState;

    /**
     * Positional parameters do not follow field order. f goes to strokeCap, f2 to strokeJoin, f3
     * to cornerRadius, i2 to tintMode, i3 to pickerType, and f4 through f7 to elevation, duration,
     * interpolatorxml and listState, so callers must keep this order.
     */
    public BorderStyle(String str, ArrayList arrayList, int i, Brush brush, float f, Brush brush2, float f2, float f3, int i2, int i3, float f4, float f5, float f6, float f7) {
        this.color = str;
        this.background = arrayList;
        this.stroke = i;
        this.strokeWidth = brush;
        this.strokeCap = f;
        this.strokeStyle = brush2;
        this.strokeJoin = f2;
        this.cornerRadius = f3;
        this.elevation = f4;
        this.tintMode = i2;
        this.pickerType = i3;
        this.duration = f5;
        this.interpolatorxml = f6;
        this.listState = f7;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class is required, so null or any other Shape returns false.
        if (other == null || BorderStyle.class != other.getClass()) {
            return false;
        }
        BorderStyle borderStyle = (BorderStyle) other;
        return Checks.areEqual(this.color, borderStyle.color) && Checks.areEqual(this.background, borderStyle.background) && this.stroke == borderStyle.stroke && Checks.areEqual(this.strokeWidth, borderStyle.strokeWidth) && this.strokeCap == borderStyle.strokeCap && Checks.areEqual(this.strokeStyle, borderStyle.strokeStyle) && this.strokeJoin == borderStyle.strokeJoin && this.cornerRadius == borderStyle.cornerRadius && this.elevation == borderStyle.elevation && ComposeNodeUpdater.capEquals(this.tintMode, borderStyle.tintMode) && IntEq2.joinEquals(this.pickerType, borderStyle.pickerType) && this.duration == borderStyle.duration && this.interpolatorxml == borderStyle.interpolatorxml && this.listState == borderStyle.listState;
    }

    @Override
    public final int hashCode() {
        // color and background are dereferenced without a null check, so hashCode throws if either
        // is null, while each Brush field contributes 0 when null.
        int iHashCode = (this.background.hashCode() + (this.color.hashCode() * 31)) * 31;
        Brush brush = this.strokeWidth;
        int i = StringFormatter.mixFloat(this.strokeCap, (iHashCode + (brush == null ? 0 : brush.hashCode())) * 31, 31);
        Brush brush2 = this.strokeStyle;
        int i2 = (i + (brush2 != null ? brush2.hashCode() : 0)) * 31;
        // The remaining fields are folded in from the inside out with the 31 argument, starting
        // with strokeJoin and ending with listState, and stroke is added last without a
        // multiplier.
        return Integer.hashCode(this.stroke) + StringFormatter.mixFloat(this.listState, StringFormatter.mixFloat(this.interpolatorxml, StringFormatter.mixFloat(this.duration, StringFormatter.mixFloat(this.elevation, StringFormatter.mixInt(this.pickerType, StringFormatter.mixInt(this.tintMode, StringFormatter.mixFloat(this.cornerRadius, StringFormatter.mixFloat(this.strokeJoin, i2, 31), 31), 31), 31), 31), 31), 31), 31);
    }
}
