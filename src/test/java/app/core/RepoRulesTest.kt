package app.core

import com.example.rfmanalytics.data.entities.BusinessType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Grouping rules of the import: receipt dates, RFM segments and the keywords of item names. */
class RepoRulesTest {
    private val fmt = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val day = LocalDate.of(2024, 3, 1).toEpochDay()

    @Test
    fun receiptDatesInEveryFormatTheFilesUse() {
        for (text in listOf("01.03.2024", "2024-03-01", "2024-03-01T18:30:00", "01.03.2024 18:30", "01/03/2024", "2024/03/01", "45352")) {
            assertEquals(text, day, TransactionCategorizer.parseDate(text, -1L, fmt))
        }
        assertEquals(-1L, TransactionCategorizer.parseDate("вчера", -1L, fmt))
        assertEquals(-1L, TransactionCategorizer.parseDate("31/02/2024", -1L, fmt))
    }

    @Test
    fun segmentsFollowTheBusinessTypeThresholds() {
        assertEquals("Чемпионы", TransactionCategorizer.segmentLabel(3, 5, 100.0))
        // heavy spend alone is the top frequency tier
        assertEquals("Чемпионы", TransactionCategorizer.segmentLabel(3, 1, 20000.0))
        assertEquals("Внимание", TransactionCategorizer.segmentLabel(15, 2, 100.0))
        assertEquals("Потерянные", TransactionCategorizer.segmentLabel(61, 1, 100.0))
        assertEquals("Новые", TransactionCategorizer.segmentLabel(14, 1, 100.0))
        // 100 days is lost for a grocery but only drifting for auto parts (recent below 90, risk above 270 days)
        assertEquals("Дрейфующие", TransactionCategorizer.segmentLabel(100, 1, 100.0, BusinessType.AUTO_PARTS))
    }

    @Test
    fun consumableNounsInTheNominativePairWithTheirQualifier() {
        val categorizer = ItemCategorizer()
        assertEquals(listOf("жидкост тормозн"), categorizer.extractKeywords("ЖИДКОСТЬ ТОРМОЗНАЯ DOT-4"))
        assertEquals(listOf("масл моторн"), categorizer.extractKeywords("МАСЛО МОТОРНОЕ 5W-40"))
        // a lone fluid noun is too weak to be a user rule of its own
        assertEquals(true, categorizer.isWeakKeyword("жидкость"))
    }
}
