/*
 * Carries support, confidence, lift and co-occurrence count for a pair of categories, and flags a
 * pair when exactly one category name matches a fixed term list.
 */
package com.example.rfmanalytics.domain.analytics

import com.example.rfmanalytics.data.entities.BusinessType

data class CategoryLiftAssociation(
    val categoryAId: Long,
    val categoryAName: String,
    val categoryBId: Long,
    val categoryBName: String,
    val supportAB: Double,
    val confidenceAtoB: Double,
    val lift: Double,
    val coOccurrenceCount: Int = 0
) {
    // True when exactly one of the two categories is a non-food group in a grocery business
    @JvmOverloads
    fun isSanPinForbidden(businessType: BusinessType = BusinessType.GROCERY): Boolean {
        // Any business type other than grocery never flags a pair.
        if (businessType != BusinessType.GROCERY) return false
        val sanPinTerms = listOf("Бытовая химия", "Личная гигиена", "Сопутствующие товары", "химия", "гигиена")
        // Case-insensitive substring test, so a longer name containing a short term still matches.
        val aMatch = sanPinTerms.any { categoryAName.contains(it, ignoreCase = true) }
        val bMatch = sanPinTerms.any { categoryBName.contains(it, ignoreCase = true) }
        // A matching name paired with a non-matching one gives true; two matching or two
        // non-matching names give false.
        return aMatch != bMatch
    }
}
