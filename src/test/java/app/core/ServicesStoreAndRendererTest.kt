/*
 * Checks two helpers that need an Android context or a Paint: the store for per-item fiscal
 * overrides, and the canvas renderer's line wrapping and rouble formatting. The store test also
 * covers the change counter and how single JSON entries are parsed.
 */
package app.core

import android.content.Context
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesStoreAndRendererTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Per-item purchase-plan overrides: one entry per trimmed lower-case name, defaults not kept. */
    @Test
    fun fiscalOverridesAreKeyedByNormalizedNameAndDefaultsAreDropped() {
        val store = FiscalSettingsStore(context)
        // The key is the trimmed, lower-cased name and replaces the name given in the override;
        // lookups normalize the same way, so a different case still finds the entry.
        store.putEntry("  Молоко 1Л ", ProductOverride("x", 5, 42.5, null, StockStatus.FORCE_DEAD_STOCK))
        assertEquals(ProductOverride("молоко 1л", 5, 42.5, null, StockStatus.FORCE_DEAD_STOCK), store.getEntry("МОЛОКО 1л"))
        // Each put raises the change counter by one, including a put that removes the entry.
        assertEquals(1L, store.changeFlow.value)
        // An override with every value null and AUTO status equals the default, so storing it
        // removes the entry.
        store.putEntry("молоко 1л", ProductOverride("x", null, null, null, StockStatus.AUTO))
        assertNull(store.getEntry("молоко 1л"))
        assertEquals(2L, store.changeFlow.value)
        // Unknown status falls back to AUTO, broken JSON gives no entry.
        assertEquals(StockStatus.AUTO, FiscalSettingsStore.parseEntry("a", "{\"stock\":1,\"status\":\"NEW\"}")!!.status)
        assertNull(FiscalSettingsStore.parseEntry("a", "{"))
    }

    @Test
    fun reportTextIsWrappedGreedilyAndRublesAreGrouped() {
        val paint = Paint()
        val width = paint.measureText("один два")
        // Runs of spaces collapse, the newline forces a break, and words are added to a line while
        // it fits the measured width.
        assertEquals(listOf("один два", "три"), CanvasRenderer.wrapLines("  один   два\nтри ", width, paint))
        // A blank text still gives one line, holding a single space.
        assertEquals(listOf(" "), CanvasRenderer.wrapLines(" ", width, paint))
        // 1234567.6 rounds to 1234568, gets a space between each group of thousands, and ends with
        // the rouble sign.
        assertEquals("1 234 568 \u20bd", CanvasRenderer.formatRubles(1234567.6))
    }
}
