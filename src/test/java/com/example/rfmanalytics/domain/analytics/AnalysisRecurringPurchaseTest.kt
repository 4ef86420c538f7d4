/*
 * Feeds RecurringPurchaseAnalyzer records of one product on chosen days. It checks the regularity
 * class, risk status and flags the analyzer derives as of a reference day. pattern() also adds a
 * record whose first argument is -1 on day 3. single() then requires that this record yields no
 * pattern of its own.
 */
package com.example.rfmanalytics.domain.analytics

import com.example.rfmanalytics.data.entities.BusinessType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalysisRecurringPurchaseTest {
    private val analyzer = RecurringPurchaseAnalyzer()

    private fun pattern(days: List<Long>, referenceDay: Long): PurchasePattern {
        val records = days.map { CustomerProductPurchaseRecord(5, 1, "Молоко", 1, it) } +
            CustomerProductPurchaseRecord(-1, 1, "Молоко", 1, 3)
        return analyzer.analyzePurchasePatterns(records, referenceDay, BusinessType.GROCERY).single()
    }

    @Test
    fun weeklyCycleIsStrictUntilItSlips() {
        // Intervals of 7, 7 and 7 give a next expected day of 21 + 7 = 28, and day 21 is before
        // it.
        val onTime = pattern(listOf(0, 7, 14, 21), 21)
        assertEquals(RegularityClass.R1_STRICT, onTime.regularityClass)
        assertEquals(PurchaseRiskStatus.ON_SCHEDULE, onTime.riskStatus)
        assertEquals(28L, onTime.nextExpectedEpochDay)

        // 9 days past the expected day: more than the 7-day buffer, less than the 14-day window.
        val late = pattern(listOf(0, 7, 14, 21), 37)
        assertEquals(RegularityClass.R2_PERIODIC, late.regularityClass)
        assertTrue(late.isDelayedDowngrade)
        assertEquals(PurchaseRiskStatus.OVERDUE_RISK, late.riskStatus)

        // Day 42 is 14 days past the expected day 28, which reaches the window, so the cycle
        // counts as broken.
        val broken = pattern(listOf(0, 7, 14, 21), 42)
        assertEquals(RegularityClass.R3_SPONTANEOUS, broken.regularityClass)
        assertTrue(broken.isCycleBroken)
    }

    @Test
    fun fewPurchaseDaysAndIrregularIntervals() {
        // Day 7 appears twice but counts once, giving 3 purchases. That is too few for a class,
        // yet the status stays on schedule.
        val sparse = pattern(listOf(0, 7, 7, 14), 60)
        assertEquals(RegularityClass.R3_SPONTANEOUS, sparse.regularityClass)
        assertTrue(sparse.isInsufficientData)
        assertEquals(3, sparse.purchaseCount)
        assertEquals(PurchaseRiskStatus.ON_SCHEDULE, sparse.riskStatus)

        // Intervals 4, 10, 6: CV 45.8 % is periodic.
        val periodic = pattern(listOf(0, 4, 14, 20), 21)
        assertEquals(RegularityClass.R2_PERIODIC, periodic.regularityClass)
        // Uses the sample standard deviation. The mean is 20/3 ≈ 6.67, the squared deviations sum
        // to 18.67, and 18.67 / 2 = 9.33 has a root of 3.06. Then 3.06 / 6.67 ≈ 0.458.
        assertEquals(45.83, periodic.variationCoefficientCv, 0.01)
    }
}
