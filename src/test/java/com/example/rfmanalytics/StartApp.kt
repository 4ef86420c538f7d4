package com.example.rfmanalytics

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start path: MainActivity under Robolectric, optionally opened with a receipts file
 * (as intent data, like "Open with"), a PNG of each screen it shows in target/screens/ and the
 * screen's texts printed. `mvn -B -o test-compile exec:exec@start [-Dfile=receipts.csv] [-Dtap="A;B"]`: each tap
 * clicks the element with that text or description, "swipe" turns the main pager to its next page, "restart" starts the
 * activity again on the same app data.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val file = args.firstOrNull()?.takeIf { it.isNotBlank() && !it.startsWith("\${") }
        if (file != null) System.setProperty("rfm.start.file", File(file).absolutePath)
        args.getOrNull(1)?.takeIf { it.isNotBlank() && !it.startsWith("\${") }?.let { System.setProperty("rfm.start.tap", it) }
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Run {
        @Test
        fun start() {
            // Frames run as the clock is idled: with a popup open (a DropdownMenu) the unpaused
            // choreographer's vsyncs never let an idle step end.
            ShadowChoreographer.setPaused(true)
            val file = System.getProperty("rfm.start.file")
            val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            if (file != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(File(file)))
            var controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            var shown: List<String>? = null
            var step = 0
            // A screen is written once its texts stayed the same over two steps, so the frames
            // before the view model's flows (and the import, if any) have emitted are skipped.
            fun settle() {
                var last: List<String>? = null
                repeat(30) {
                    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                    Thread.sleep(200)
                    val windows = windows()
                    val texts = windows.flatMap { texts(it) }
                    if (texts == last && texts != shown && texts.isNotEmpty()) {
                        shown = texts
                        // The activity's window, then each dialog or sheet over it.
                        windows.forEachIndexed { i, w -> println("== " + shoot(w, "screen-%02d".format(step) + (if (i > 0) "-$i" else ""))) }
                        step++
                        texts.forEach { println(it) }
                    }
                    last = texts
                }
            }
            settle()
            System.getProperty("rfm.start.tap")?.split(';')?.forEach { tap ->
                println("-- $tap")
                shown = null
                if (tap == "swipe") {
                    swipe(windows().first())
                } else if (tap == "restart") {
                    controller.pause().stop().destroy()
                    controller = Robolectric.buildActivity(MainActivity::class.java, Intent(intent).setData(null)).setup()
                } else {
                    windows().reversed().mapNotNull { findRoot(it) }.any { click(it.semanticsOwner.unmergedRootSemanticsNode, tap) } ||
                        error("nothing to tap: $tap")
                }
                settle()
            }
        }
    }

    /** Swipes from right to left across the middle of the window, as a finger turns the main pager's page. */
    fun swipe(decor: View) {
        val y = decor.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, time: Long) {
            val event = MotionEvent.obtain(start, time, action, x, y, 0)
            decor.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, decor.width * 0.9f, start)
        for (i in 1..10) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
            send(MotionEvent.ACTION_MOVE, decor.width * (0.9f - 0.08f * i), start + 10L * i)
        }
        send(MotionEvent.ACTION_UP, decor.width * 0.1f, start + 110)
    }

    /** Clicks the first element whose text or description is [label] (or its nearest clickable parent). */
    fun click(node: SemanticsNode, label: String): Boolean {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (label in texts) {
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            return target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        return node.children.any { click(it, label) }
    }

    /** The root views of the app's windows (the activity, dialogs, sheets), bottom first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return ArrayList(views as List<View>).filter { it.isShown && it.width > 0 }
    }

    /** Draws the window on a bitmap and writes it to target/screens/NAME.png. */
    fun shoot(decor: View, name: String): File {
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** The texts of the Compose content in the window, in semantics order. */
    fun texts(decor: View): List<String> {
        val root = findRoot(decor) ?: return emptyList()
        val out = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
