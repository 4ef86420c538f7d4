package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import kotlin.math.abs

// Library role of the merged AnalyticsUiUtils (TypefaceCompatBaseImpl: font files and best-style
// match), reached by no job: moved here, lines unchanged, from AnalyticsUiUtils.7.kt.
abstract class AnalyticsUiUtils7Lib : TypefaceProvider {


    abstract fun createFromResourceEntry(context: Context, entry: FontResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<PreviewSetup>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base implementation always throws, so only subclasses that override it can serve
        // this call.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourcesFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        // If no temporary file can be created, the font is reported as unavailable rather than
        // failing.
        val file = CompatUtils.tempFile(context) ?: return null
        // The temporary copy is removed on every path, including failures.
        try {
            if (!CompatUtils.copyToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun selectBestFont(
        expected: Array<PreviewSetup>,
        fontWeight: Int
    ): PreviewSetup? {
        // An empty candidate array leaves this null, so the method returns null.
        var matchedFont: PreviewSetup? = null
        var bestScore = Int.MAX_VALUE
        // Bit 0 of the style selects bold, bit 1 selects italic.
        val targetWeight = if ((fontWeight and 1) == 0) 400 else 700
        val targetStyle = (fontWeight and 2) != 0

        for (previewFont in expected) {
            val styleDistance = if (previewFont.italic == targetStyle) 0 else 1
            // Doubling the weight gap means weight outweighs italic mismatch. For example, with a
            // bold upright target (700), a 700 italic font scores 1 and a 400 upright font scores
            // 600.
            val weightDistance = abs(previewFont.weight - targetWeight) * 2

            val score = styleDistance + weightDistance

            // The strict comparison keeps the earliest font when scores tie.
            if (matchedFont == null || bestScore > score) {
                matchedFont = previewFont
                bestScore = score
            }
        }

        return matchedFont
    }
}
