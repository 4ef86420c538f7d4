/*
 * Measures the style against the anchor, stores the result as the view's offset, then passes start
 * and end callbacks to track.
 */
package app.core

internal class FloatUpdater(private val view: OffsetState, private val style: Styler, private val anchor: AnchorSpec, private val window: WindowSpec) {
    suspend operator fun invoke(frame: FrameSource) {
        val report = Styler.measure(style, anchor)
        view.offset = report
        val extra = { style.onStart(window, frame) }
        val combined = { style.onEnd(view, anchor) }
        view.track(extra, combined)
    }
}
