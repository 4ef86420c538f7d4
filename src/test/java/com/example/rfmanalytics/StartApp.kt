package com.example.rfmanalytics

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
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
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start path: MainActivity under Robolectric, optionally opened with a receipts file
 * (as intent data, like "Open with"), a PNG of each screen it shows in target/screens/ and the
 * screen's texts printed. `mvn -B -o test-compile exec:exec@start [-Dfile=receipts.csv]`
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val file = args.firstOrNull()?.takeIf { it.isNotBlank() && !it.startsWith("\${") }
        if (file != null) System.setProperty("rfm.start.file", File(file).absolutePath)
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Run {
        @Test
        fun start() {
            val file = System.getProperty("rfm.start.file")
            val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            if (file != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(File(file)))
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            var shown: List<String>? = null
            var last: List<String>? = null
            // A screen is written once its texts stayed the same over two steps, so the frames
            // before the view model's flows (and the import, if any) have emitted are skipped.
            repeat(30) { step ->
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(200)
                val texts = texts(activity.window.decorView)
                if (texts == last && texts != shown) {
                    shown = texts
                    val png = shoot(activity.window.decorView, "screen-%02d".format(step))
                    println("== $png")
                    texts.forEach { println(it) }
                }
                last = texts
            }
        }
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
