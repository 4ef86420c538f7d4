/*
 * Wraps a platform RenderNode as a drawing layer: setters cache each property in a field and push
 * it to the node, and getters read the cached field back. setPosition and setPivot together keep a
 * centred pivot tracking size changes. setOutline and setClipEnabled feed updateClipping, which
 * picks bounds or outline clipping. record temporarily installs the node's recording canvas into
 * the shared draw scope, runs the draw block, and restores the previous context. draw then replays
 * the recorded display list onto a display-list canvas.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import java.util.concurrent.atomic.AtomicBoolean

class RenderNodeLayer(
    hostView: LayerHostView,
    private val drawScope: CanvasSlot,
    private val contentDrawer: LayerDrawScope
) : LayerImpl {
    private val renderNode: RenderNode =
        RenderNode.create("Compose", hostView)
    /**
     * Packed width and height, read through PackedSize. It starts at 0, so a layer that is never
     * positioned records a zero-sized list unless outlineSize is larger.
     */
    private var size = 0L
    private var pivotOffset = ColorLongs.defaultColor()
    private var drawnOffset = ColorLongs.defaultColor()
    /**
     * Cached value only; the node is not given this default until setCameraDistance is called.
     */
    private var cameraDistance = 8.0f
    private var compositingStrategy = 0

    /**
     * A val fixed at 3; setCompositingStrategy compares it against 3 before applying a requested
     * strategy.
     */
    private val defaultStrategy = 3
    /**
     * Created on first getMatrix call and then reused.
     */
    private var matrix: Matrix? = null
    /**
     * Only the width and height are used, in record, to enlarge the recording canvas beyond the
     * layer size.
     */
    private var outlineSize = 0L
    private var alpha = 1f
    private var scaleX = 1f
    private var scaleY = 1f
    private var translationX = 0f
    private var translationY = 0f
    private var elevation = 0f
    private var rotationX = 0f
    private var rotationY = 0f
    private var rotation = 0f
    private var hasOutline = false
    /**
     * When true, setPosition recentres the pivot every time the size changes.
     */
    private var pivotCentered = false
    private var clipRequested = false
    /**
     * These two mirror what was last sent to the node, so updateClipping calls the node only when
     * a value actually changes.
     */
    private var clipToBoundsApplied = false
    private var clipToOutlineApplied = false

    override fun getMatrix(): Matrix {
        // The same Matrix instance is returned on every call and overwritten by the next one, so
        // callers must copy it to keep a value.
        val m = matrix ?: Matrix().also { matrix = it }
        renderNode.getMatrix(m)
        return m
    }

    override fun setOutline(outline: Outline?, size: Long) {
        outlineSize = size
        renderNode.setOutline(outline)
        // A null outline turns clipping into bounds clipping instead of outline clipping.
        hasOutline = outline != null
        updateClipping()
    }

    /**
     * The right and bottom edges are left and top plus the size; left 10, top 20 and a 100x50 size
     * give bounds 10, 20, 110, 70.
     */
    override fun setPosition(left: Int, top: Int, size: Long) {
        renderNode.setLeftTopRightBottom(
            left,
            top,
            PackedSize.width(size) + left,
            PackedSize.height(size) + top
        )
        // The pivot is recomputed only when the size changes, and only if it was last set as
        // centred.
        if (!PackedSize.equal(this.size, size)) {
            if (pivotCentered) {
                renderNode.setPivotX(PackedSize.width(size) / 2.0f)
                renderNode.setPivotY(PackedSize.height(size) / 2.0f)
            }
            this.size = size
        }
    }

    override fun setScaleX(value: Float) {
        scaleX = value
        renderNode.setScaleX(value)
    }

    override fun setScaleY(value: Float) {
        scaleY = value
        renderNode.setScaleY(value)
    }

    override fun setAlpha(value: Float) {
        alpha = value
        renderNode.setAlpha(value)
    }

    override fun setTranslationX(value: Float) {
        translationX = value
        renderNode.setTranslationX(value)
    }

    override fun setTranslationY(value: Float) {
        translationY = value
        renderNode.setTranslationY(value)
    }

    override fun setElevation(elevation: Float) {
        this.elevation = elevation
        renderNode.setElevation(elevation)
    }

    override fun setRotationX(value: Float) {
        rotationX = value
        renderNode.setRotationX(value)
    }

    override fun setRotationY(value: Float) {
        rotationY = value
        renderNode.setRotationY(value)
    }

    override fun setRotationZ(value: Float) {
        rotation = value
        renderNode.setRotation(value)
    }

    override fun setCameraDistance(value: Float) {
        cameraDistance = value
        // The node receives the negated value, while the getter returns the stored, un-negated
        // one.
        renderNode.setCameraDistance(-value)
    }

    override fun setClipEnabled(value: Boolean) {
        clipRequested = value
        updateClipping()
    }

    override fun setPivotOffset(value: Long) {
        // Below API 28 the call is ignored entirely, and the getter keeps returning the previous
        // value.
        if (Build.VERSION.SDK_INT >= 28) {
            pivotOffset = value
            // The packed value is converted by PackedValues.toColorInt and applied as the node's
            // ambient shadow color.
            ShadowColorAccess.setAmbientShadowColor(renderNode, PackedValues.toColorInt(value))
        }
    }

    override fun setPivot(pivot: Long) {
        // An unspecified pivot centres on the current size, for example 50 and 25 for 100x50, and
        // marks it so later resizes keep it centred.
        if (PackedValues.isUnspecified(pivot)) {
            pivotCentered = true
            renderNode.setPivotX(PackedSize.width(size) / 2.0f)
            renderNode.setPivotY(PackedSize.height(size) / 2.0f)
        } else {
            pivotCentered = false
            renderNode.setPivotX(OffsetValues.x(pivot))
            renderNode.setPivotY(OffsetValues.y(pivot))
        }
    }

    override fun setDrawnOffset(value: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            drawnOffset = value
            // On API 28 and above, the converted value becomes the node's spot shadow color.
            ShadowColorAccess.setSpotShadowColor(renderNode, PackedValues.toColorInt(value))
        }

    }

    override fun setCompositingStrategy(value: Int) {
        // The requested value is stored even when a different strategy is applied below, so the
        // getter returns what was asked for.
        compositingStrategy = value
        // A request for 1 is applied as 1. Any other value is applied as given only when
        // defaultStrategy matches 3, and otherwise falls back to 1.
        if (!CompositingModes.equal(value, 1)) {
            if (BlendModes.equal(defaultStrategy, 3)) {
                applyCompositingStrategy(compositingStrategy)
                return
            }
        }
        applyCompositingStrategy(
            1
        )
    }

    override fun release() {
    }

    override fun record(
        density: ScreenDensity,
        layoutDirection: LayoutDirectionKind,
        graphicsLayer: DrawLayer,
        block: DrawBlock
    ) {
        // The recording area is the larger of the layer size and the outline size in each
        // dimension, so size 100x50 with outline 120x40 records at 120x50.
        val canvas = renderNode.start(
            Math.max(PackedSize.width(size), PackedSize.width(outlineSize)),
            Math.max(PackedSize.height(size), PackedSize.height(outlineSize))
        )
        try {
            val holder = drawScope
            // The shared holder's canvas is swapped for the node's recording canvas and put back
            // after drawing, so other users of the holder see their own canvas again.
            val previousCanvas = holder.wrapper().internalCanvas()
            holder.wrapper().setInternalCanvas(canvas as Canvas)
            val wrapped = holder.wrapper()
            val scope = contentDrawer
            val drawSize = SizeConversions.toFloatSize(size)
            // All five draw-context values are saved first, because the block runs against the
            // shared contentDrawer and the caller expects them unchanged afterwards.
            val previousDensity = scope.drawContext().density()
            val previousLayoutDirection = scope.drawContext().layoutDirection()
            val previousCanvasApi = scope.drawContext().canvas()
            val previousSize = scope.drawContext().size()
            val previousLayer = scope.drawContext().graphicsLayer()
            val context = scope.drawContext()
            context.setDensity(density)
            context.setLayoutDirection(layoutDirection)
            context.setCanvas(wrapped)
            context.setSize(drawSize)
            context.setGraphicsLayer(graphicsLayer)
            // The save/restore pair keeps any clip or transform the block leaves behind from
            // affecting later recordings on the wrapper.
            wrapped.save()
            try {
                block.invoke(scope)
            } finally {
                wrapped.restore()
                val restored = scope.drawContext()
                restored.setDensity(previousDensity)
                restored.setLayoutDirection(previousLayoutDirection)
                restored.setCanvas(previousCanvasApi)
                restored.setSize(previousSize)
                restored.setGraphicsLayer(previousLayer)
            }
            holder.wrapper().setInternalCanvas(previousCanvas)
        } finally {
            // end runs in the outer finally, so the node leaves recording mode even if the block
            // throws.
            renderNode.end(canvas)
        }
    }

    override fun draw(canvas: DrawCanvas) {
        (CanvasInterop.nativeCanvas(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun discard() {
        // Drops the recorded content; the layer must record again before it has anything to draw.
        DisplayListAccess.discardDisplayList(renderNode)
    }

    override fun isValid(): Boolean {
        return renderNode.isValid
    }

    override fun getScaleX(): Float {
        return scaleX
    }
    override fun getScaleY(): Float {
        return scaleY
    }
    override fun getAlpha(): Float {
        return alpha
    }
    override fun getTranslationX(): Float {
        return translationX
    }
    override fun getTranslationY(): Float {
        return translationY
    }
    override fun getRotationX(): Float {
        return rotationX
    }
    override fun getRotationY(): Float {
        return rotationY
    }
    override fun getRotationZ(): Float {
        return rotation
    }
    override fun getCameraDistance(): Float {
        return cameraDistance
    }
    override fun getPivotOffset(): Long {
        return pivotOffset
    }
    override fun getDrawnOffset(): Long {
        return drawnOffset
    }
    override fun getCompositingStrategy() = compositingStrategy

    override fun getDefaultStrategy(): Int {
        return defaultStrategy
    }

    fun updateClipping() {
        // Clipping applies only when requested: with an outline it clips to the outline, and
        // without one it clips to the bounds. Both are off when clipping is not requested.
        val clipToBounds = (clipRequested && !hasOutline)
        val clipToOutline = (clipRequested && hasOutline)
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    fun applyCompositingStrategy(strategy: Int) {
        val node = renderNode
        // Strategy 1 sets layer type 2 with overlapping rendering on. Strategy 2 sets layer type 0
        // with overlapping rendering off. Every other value sets layer type 0 with overlapping
        // rendering on. Each branch clears the layer paint.
        if (CompositingModes.equal(strategy, 1)) {
            node.setLayerType(2)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        } else if (CompositingModes.equal(strategy, 2)) {
            node.setLayerType(0)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(false)
        } else {
            node.setLayerType(0)
            node.setLayerPaint(null)
            node.setHasOverlappingRendering(true)
        }
    }

    override fun getElevation(): Float {
        return elevation
    }

    companion object {
        /**
         * Shared by all instances. getAndSet lets exactly one constructor, even across threads,
         * see true.
         */
        val isFirstInit =
            AtomicBoolean(true)
    }

    init {
        // The first layer calls every RenderNode accessor once
        if (isFirstInit.getAndSet(false)) {

            // Each property is read and written back unchanged, so this block leaves the node's
            // state as it was. The exceptions are the zeroed bounds, the cleared display list,
            // layer type 0 and bounds clipping turned off.
            this.renderNode.setScaleX(this.renderNode.getScaleX())
            this.renderNode.setScaleY(this.renderNode.getScaleY())
            this.renderNode.setTranslationX(this.renderNode.getTranslationX())
            this.renderNode.setTranslationY(this.renderNode.getTranslationY())
            this.renderNode.setElevation(this.renderNode.getElevation())
            this.renderNode.setRotation(this.renderNode.getRotation())
            this.renderNode.setRotationX(this.renderNode.getRotationX())
            this.renderNode.setRotationY(this.renderNode.getRotationY())
            this.renderNode.setCameraDistance(this.renderNode.getCameraDistance())
            this.renderNode.setPivotX(this.renderNode.getPivotX())
            this.renderNode.setPivotY(this.renderNode.getPivotY())
            this.renderNode.setClipToOutline(this.renderNode.getClipToOutline())
            this.renderNode.setClipToBounds(false)
            this.renderNode.setAlpha(this.renderNode.getAlpha())
            this.renderNode.isValid()
            this.renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            this.renderNode.offsetLeftAndRight(0)
            this.renderNode.offsetTopAndBottom(0)
            if (Build.VERSION.SDK_INT >= 28) {
                val access = ShadowColorAccess
                access.setAmbientShadowColor(this.renderNode, access.getAmbientShadowColor(this.renderNode))
                access.setSpotShadowColor(this.renderNode, access.getSpotShadowColor(this.renderNode))
            }
            DisplayListAccess.discardDisplayList(this.renderNode)
            this.renderNode.setLayerType(0)
            this.renderNode.setHasOverlappingRendering(this.renderNode.hasOverlappingRendering())
        }
        // Every layer starts with bounds clipping off and strategy 0, that is layer type 0 with
        // overlapping rendering on, matching the cleared clip fields.
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(
            0
        )
    }
}
