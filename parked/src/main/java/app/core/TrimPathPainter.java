/*
 * Vector path element that draws an optional fill and an optional stroke of a path that can be
 * trimmed. `draw` rebuilds the source path from `pathData` only when it is marked dirty, and
 * recomputes the trimmed path when the data or the trim values changed. It then draws the fill,
 * then the stroke, both from `trimmedPath`. The stroke style is cached until `strokeDirty` is set.
 * Trimming measures the source path with a lazily created path measure and copies the `[trimStart,
 * trimEnd]` fraction of it, shifted by `trimOffset`, into a separate path.
 */
package app.core;

import android.graphics.Path;

import java.util.List;

public final class TrimPathPainter extends DrawElement {
    public Brush fillBrush;
    public float fillAlpha;
    public Object pathData;
    public Brush strokeBrush;
    public float strokeAlpha;
    public int strokeCap;
    public int strokeJoin;
    public float strokeMiter;
    public float strokeWidth;
    public StrokeStyle strokeStyle;
    public float trimStart;
    public float trimEnd;
    public float trimOffset;
    /**
     * `trimDirty` asks only for a re-trim, while `dataDirty` also forces a rebuild of the source
     * path. `draw` clears both after use, so whoever changes the related fields must set the flag
     * again.
     */
    public boolean trimDirty;
    public boolean strokeDirty;
    public boolean dataDirty;
    public final PathWrapper sourcePath;
    /**
     * Points at `sourcePath` itself while no trimming is in effect. It gets its own path only once
     * a trim is applied.
     */
    public PathWrapper trimmedPath;
    public final Object pathMeasure;

    public TrimPathPainter() {
        this.fillAlpha = 1.0f;
        int defaultValue = VectorDefaults.value;
        this.sourcePath = Images.newPath();
        this.pathData = EmptyList.INSTANCE;
        this.strokeAlpha = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.strokeMiter = 4.0f;
        this.trimEnd = 1.0f;
        this.dataDirty = true;
        this.strokeDirty = true;
        this.trimmedPath = this.sourcePath;
        // The path measure is created on first use, so elements that are never trimmed never build
        // one.
        this.pathMeasure = LazyFactory.create(ApplyFunction.pathMeasureInit);
    }

    @Override
    public final void draw(DrawScope drawScope) {
        if (this.dataDirty) {
            CollectionsUtil.buildPath((List) this.pathData, this.sourcePath);
            updateTrimmedPath();
        } else if (this.trimDirty) {
            updateTrimmedPath();
        }
        this.dataDirty = false;
        this.trimDirty = false;
        Brush fill = this.fillBrush;
        if (fill != null) {
            // The fill is drawn only when a fill brush is set, and always before the stroke, so
            // the stroke paints over it.
            DrawScope.drawPath(drawScope, this.trimmedPath, fill, this.fillAlpha, null, 56);
        }
        Brush stroke = this.strokeBrush;
        if (stroke != null) {
            StrokeStyle style = this.strokeStyle;
            // A new `StrokeStyle` is built only after a stroke property changed or on the first
            // stroked draw. Later frames reuse the cached one.
            if (this.strokeDirty || style == null) {
                style = new StrokeStyle(this.strokeWidth, this.strokeMiter, this.strokeCap, this.strokeJoin, 16);
                this.strokeStyle = style;
                this.strokeDirty = false;
            }
            DrawScope.drawPath(drawScope, this.trimmedPath, stroke, this.strokeAlpha, style, 48);
        }
    }

    public final void updateTrimmedPath() {
        PathWrapper source = this.sourcePath;
        // With the full range and no offset check, the trimmed path just shares the source path.
        if (this.trimStart == 0.0f && this.trimEnd == 1.0f) {
            this.trimmedPath = source;
            return;
        }
        // While the two paths are shared, writing segments would overwrite the source, so a fresh
        // path is made. An existing separate path is instead rewound, and its even-odd or winding
        // fill type is restored afterward.
        if (Intrinsics.areEqual(this.trimmedPath, source)) {
            this.trimmedPath = Images.newPath();
        } else {
            int fillType = this.trimmedPath.path.getFillType() == Path.FillType.EVEN_ODD ? 1 : 0;
            this.trimmedPath.path.rewind();
            this.trimmedPath.setFillType(fillType);
        }
        PathMeasureHolder holder = (PathMeasureHolder) ((Lazy) this.pathMeasure).getValue();
        Path path = null;
        if (source != null) {
            path = source.path;
        }
        holder.measure.setPath(path, false);
        float length = ((PathMeasureHolder) ((Lazy) this.pathMeasure).getValue()).measure.getLength();
        float offset = this.trimOffset;
        // The offset wraps both ends. With trimStart 0.8, trimEnd 0.2 and offset 0, start is 0.8L
        // and end is 0.2L.
        float start = ((this.trimStart + offset) % 1.0f) * length;
        float end = ((this.trimEnd + offset) % 1.0f) * length;
        // When start is past end, two segments are copied: start to the full length, then 0 to
        // end. Note that trimEnd 1.0 wraps to end 0, so trimStart 0.3 copies 0.3L through L plus
        // an empty piece.
        if (start > end) {
            ((PathMeasureHolder) ((Lazy) this.pathMeasure).getValue()).getSegment(start, length, this.trimmedPath);
            ((PathMeasureHolder) ((Lazy) this.pathMeasure).getValue()).getSegment(0.0f, end, this.trimmedPath);
        } else {
            ((PathMeasureHolder) ((Lazy) this.pathMeasure).getValue()).getSegment(start, end, this.trimmedPath);
        }
    }

    @Override
    public final String toString() {
        // Prints the source path, not the trimmed one.
        return this.sourcePath.toString();
    }
}
